/*
 * Six gravity options, each holding a distinct power-of-two flag in its mutable gravity property.
 */
package com.ixvilia.speedview

enum class GravitySelection(var gravity: Int) {
    GRAVITY_START(1),
    GRAVITY_END(2),
    GRAVITY_TOP(4),
    GRAVITY_BOTTOM(8),
    GRAVITY_CENTER_VERTICAL(16),
    GRAVITY_CENTER_HORIZONTAL(32)
}
