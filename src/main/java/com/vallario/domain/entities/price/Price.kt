package com.vallario.domain.entities.price

/** The same amount-and-currency value as product.Price. */
typealias Price = com.vallario.domain.entities.product.Price
