/*
 * Immutable covariant triple of three values with data-class equality and copy.
 */
package com.velrelix.epcube.ext

data class StateTuple3<out A, out B, out C>(val a: A, val b: B, val c: C)
