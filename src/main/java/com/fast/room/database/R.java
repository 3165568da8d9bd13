package com.fast.room.database;

public final class R {
    private R() {
    }
}
