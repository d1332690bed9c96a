/*
 * A Component with no members of its own; constructing one adds it to its parent's children.
 */
package app.bridge;

import base.Component;

public class MeasurementHost extends Component {

    public MeasurementHost(Component parent) {
        super(parent);
    }
}
