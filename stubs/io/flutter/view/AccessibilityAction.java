// Stand-in for Flutter's accessibility bridge actions: each action with the bit the engine knows it by.
package io.flutter.view;

public enum AccessibilityAction {
    TAP(1),
    LONG_PRESS(2);

    public final int value;

    AccessibilityAction(int value) {
        this.value = value;
    }
}
