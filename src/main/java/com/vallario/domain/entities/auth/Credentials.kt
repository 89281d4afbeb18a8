/*
 * Pairs an identifier with a key as read-only strings; equality is by reference, not value.
 */
package com.vallario.domain.entities.auth

class Credentials(val identifier: String, val key: String)
