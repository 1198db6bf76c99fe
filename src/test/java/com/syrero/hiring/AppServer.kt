package com.syrero.hiring

import com.syrero.bamboodata.BambooEnvironment
import stubserver.StubServer

/**
 * Starts the stand-in server once per test run on a free port of this machine and points the
 * app's one host setting at it.
 */
object AppServer {
    lateinit var server: StubServer

    fun start(): StubServer {
        if (!::server.isInitialized) {
            server = StubServer.start(0)
        }
        BambooEnvironment.serverOverride = server.url()
        return server
    }
}
