/*
 * Declares an empty class with no fields, constructor parameters or behavior.
 */
package com.fast.room.database.Entities

class RideExternalSyntheticBackport0
