/*
 * Immutable covariant pair of two values with data-class equality and copy.
 */
package com.velrelix.epcube.ext

data class StateTuple2<out A, out B>(val a: A, val b: B)
