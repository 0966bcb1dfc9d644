/*
 * Runs CommunicationUtil.mcboxServerType against a listener on loopback port 31522. It expects the
 * server type from a full exchange, and null when the reply fails, is out of order or nobody
 * listens. Each test binds the port itself, and the five-second timeouts keep a client that waits
 * forever from hanging the run.
 */
package com.duowan.mcbox.util;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.BoxServer;

public class CommunicationUtilTest {
    /**
     * Shared with the serving thread. Closing it after each test makes the blocked accept throw,
     * which ends that thread and frees the port for the next bind.
     */
    private ServerSocket server;

    @BeforeClass
    public static void pointAtThisMachine() {
        System.setProperty("mcbox.server.host", "127.0.0.1");
    }

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.close();
        }
    }

    private void startBoxServer(Integer serverType) throws Exception {
        server = new ServerSocket(31522, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try {
                BoxServer.serve(server, serverType);
            } catch (Exception closed) {
            }
        }).start();
    }

    @Test(timeout = 5000)
    public void handshakeReturnsTheBoxServersType() throws Exception {
        startBoxServer(7);
        assertEquals(Integer.valueOf(7), CommunicationUtil.mcboxServerType());
    }

    @Test(timeout = 5000)
    public void succeedFalseGivesNull() throws Exception {
        // A null type makes BoxServer answer succeed false, which must give null rather than a
        // type.
        startBoxServer(null);
        assertNull(CommunicationUtil.mcboxServerType());
    }

    @Test(timeout = 5000)
    public void firstReplyOtherThanHelloGivesNull() throws Exception {
        server = new ServerSocket(31522, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try (Socket socket = server.accept()) {
                // Waits for the client's first package, then replies with messageType 3 instead of
                // the hello code 1.
                socket.getInputStream().read(new byte[512]);
                socket.getOutputStream().write("{\"messageType\":3}".getBytes());
                // Blocks until the client closes, so the null comes from the wrong reply and not
                // from a dropped connection.
                socket.getInputStream().read();
            } catch (Exception closed) {
            }
        }).start();
        assertNull(CommunicationUtil.mcboxServerType());
    }

    @Test(timeout = 5000)
    public void repliesSplitAcrossSegmentsAreReadWhole() throws Exception {
        server = new ServerSocket(31522, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try (Socket socket = server.accept()) {
                OutputStream out = socket.getOutputStream();
                for (String reply : new String[] {"{\"messageType\":1}", "{\"data\":{\"succeed\":true,\"serverType\":7}}"}) {
                    socket.getInputStream().read(new byte[512]);
                    // Sends five characters, pauses 200 ms, then sends the rest, so a client that
                    // parses a single read sees only {"mes.
                    out.write(reply.substring(0, 5).getBytes());
                    Thread.sleep(200);
                    out.write(reply.substring(5).getBytes());
                }
                socket.getInputStream().read();
            } catch (Exception closed) {
            }
        }).start();
        assertEquals(Integer.valueOf(7), CommunicationUtil.mcboxServerType());
    }

    @Test(timeout = 5000)
    public void noServerGivesNull() {
        // Nothing is bound on 31522 here, so the connection is refused and the call must return
        // null rather than throw.
        assertNull(CommunicationUtil.mcboxServerType());
    }

    @Test(timeout = 5000)
    public void mainPrintsTheSampleMessageType() throws Exception {
        startBoxServer(7);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            CommunicationUtil.main(new String[0]);
        } finally {
            // Restored in finally so that a throwing main cannot leave later output captured.
            System.setOut(out);
        }
        assertTrue(printed.toString().trim().endsWith("1"));
    }
}
