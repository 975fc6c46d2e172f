// Part of the backend stand-in (see StandInServer): the "my_home/" paths.
package com.talberia.shenshi.server;

import static com.talberia.shenshi.server.StandInServer.ok;

class MyHomeRoutes {
    MyHomeRoutes(StandInServer server) {
        server.route("my_home/help_list", (form, base) -> ok("help_list", server.list("help").deepCopy()));
    }
}
