/*
 * Gives the instance manager's calls short names: d tests whether an instance is known, b adds a
 * host-created one, and e returns its identifier.
 */
package K7;

import cameraxbridge.InstanceManager;

/** The instance registry under its short names. */
public class ShortNamedInstanceManager extends InstanceManager {
    public boolean d(Object instance) {
        return containsInstance(instance);
    }

    public Long b(Object instance) {
        return addHostCreatedInstance(instance);
    }

    public Long e(Object instance) {
        return getIdentifierForStrongReference(instance);
    }
}
