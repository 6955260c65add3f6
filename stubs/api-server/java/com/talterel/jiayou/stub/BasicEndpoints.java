// Stand-in for the app's own HTTP API: the basic data every screen shares (petrol types, cars, banks, levels).
package com.talterel.jiayou.stub;

public class BasicEndpoints {
    private final State state;

    public BasicEndpoints(State state) {
        this.state = state;
    }

    void register(ApiServer server) {
        server.open("GetCacheData", request -> Endpoint.ok(state.basicCacheData));
    }
}
