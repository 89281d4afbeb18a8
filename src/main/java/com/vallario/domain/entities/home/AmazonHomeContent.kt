/*
 * Holds optional content items, null by default, plus a required source string.
 */
package com.vallario.domain.entities.home

data class AmazonHomeContent(

    var content:List<Content>? = null,


    var source:String )
