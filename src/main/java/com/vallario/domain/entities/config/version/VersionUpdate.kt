/*
 * Declares no fields or members, so its instances carry no data.
 */
package com.vallario.domain.entities.config.version

class VersionUpdate
