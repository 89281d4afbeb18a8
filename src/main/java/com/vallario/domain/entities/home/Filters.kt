/*
 * Holds a nullable filter string and a nullable list of brand names.
 */
package com.vallario.domain.entities.home

data class Filters(var filter:String?,var brand:List<String>?)
