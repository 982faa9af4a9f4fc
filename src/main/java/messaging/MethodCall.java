package messaging;

import cameraxbridge.InstanceManager;

/** A method name with its arguments; kind 20 instead holds a messenger and an instance manager. */
public final class MethodCall {
    public Object method;
    public Object arguments;

    public MethodCall(Object method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /**
     * kind is not stored; method holds the messenger and arguments the instance manager.
     */
    public MethodCall(BinaryMessenger messenger, InstanceManager instanceManager, int kind) {
        this.method = messenger;
        this.arguments = instanceManager;
    }
}
