/*
 * Gives the Source a loader reads its data from.
 */
package tasks;

public interface Loader {
    app.runner.Source getSource();
}
