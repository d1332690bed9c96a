/*
 * Base for components bound to a measurement host, built with the host's parent.
 */
package app.bridge;

import base.Component;

public abstract class ChannelHolder extends Component {

    public final MeasurementHost owner;

    public ChannelHolder(MeasurementHost owner) {
        super(owner.parent);
        this.owner = owner;
    }
}
