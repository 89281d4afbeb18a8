package com.jd.vallario.ui.account.customer.klarnainstore

/**
 * The data part of a Klarna event payload. No screen reads its fields.
 */
class Data
