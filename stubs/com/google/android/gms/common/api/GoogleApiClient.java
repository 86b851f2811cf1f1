// Stand-in for Google Play services' GoogleApiClient: never connected unless a test connects it.
package com.google.android.gms.common.api;

public class GoogleApiClient {
    private boolean connected;
    public int connectRequests;

    public boolean isConnected() { return connected; }

    public void connect() { connectRequests++; }

    public void setConnectedForTests(boolean connected) { this.connected = connected; }
}
