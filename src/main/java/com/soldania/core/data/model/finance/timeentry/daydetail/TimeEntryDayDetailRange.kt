/*
 * Common supertype for break and hour ranges: parcelable and identifiable.
 */
package com.soldania.core.data.model.finance.timeentry.daydetail

import android.os.Parcelable
import identity.Identifiable

interface TimeEntryDayDetailRange : Parcelable, Identifiable
