// Stand-in for Google Play services' GoogleApiClient: connect() signs in, as a player who signs in would; a test may sign it out.
package com.google.android.gms.common.api;

public class GoogleApiClient {
    private boolean connected;

    public boolean isConnected() { return connected; }

    /**
     * Connects at once here; Play services connects asynchronously.
     */
    public void connect() { connected = true; }

    public void setConnectedForTests(boolean connected) { this.connected = connected; }
}
