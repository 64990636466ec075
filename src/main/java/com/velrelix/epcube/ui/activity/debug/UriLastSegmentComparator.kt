/*
 * Orders Uri values by last path segment; a null segment sorts first, and non-Uri items throw
 * ClassCastException.
 */
package com.velrelix.epcube.ui.activity.debug

import android.net.Uri
import kotlin.comparisons.compareValues

class UriLastSegmentComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as Uri).lastPathSegment, (o2 as Uri).lastPathSegment)
    }
}
