package com.velsano.tv.catalog.model

/**
 * How a home row draws its items: wide cards or tall poster cards.
 */
enum class HomeSectionType { CARDS, TALL_CARDS }
