/*
 * Declares a host that gives access to its measurement service log.
 */
package base;

public interface HostBase {
    measurement.ServiceLog getLog();
}
