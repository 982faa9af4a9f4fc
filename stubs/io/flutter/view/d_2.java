// Stand-in for Flutter's accessibility bridge actions: each action with the bit the engine knows it by.
package io.flutter.view;

public enum d_2 {
    TAP(1),
    LONG_PRESS(2),
    SCROLL_LEFT(4),
    SCROLL_RIGHT(8),
    SCROLL_UP(16),
    SCROLL_DOWN(32);

    public final int value;

    d_2(int value) {
        this.value = value;
    }
}
