/*
 * Each id is a new random UUID in its 36-character text form.
 */
package com.vallario.data.common

import java.util.UUID

class RandomIDGeneratorDefault : RandomIDGenerator {
    override fun generate(): String = UUID.randomUUID().toString()
}
