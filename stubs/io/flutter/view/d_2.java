// Stand-in for Flutter's accessibility bridge actions: each action with the bit the engine knows it by.
package io.flutter.view;

public enum d_2 {
    TAP(1),
    LONG_PRESS(2);

    public final int value;

    d_2(int value) {
        this.value = value;
    }
}
