/*
 * Stand-in for the box's server on port 31522: it answers each package it reads on a connection,
 * building the reply from that package. A hello (messageType 1) gets messageType 1 and the
 * moduleType it carried; a server-type request (messageType 2) gets data.succeed and
 * data.serverType, succeed being false when no server type was given on the command line.
 * Usage: BoxServer [serverType]
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class BoxServer {

    public static void main(String[] args) throws IOException {
        serve(new ServerSocket(31522, 50, InetAddress.getLoopbackAddress()),
                args.length > 0 ? Integer.valueOf(args[0]) : null);
    }

    /** Answers connections one after another until the server socket is closed. */
    public static void serve(ServerSocket server, Integer serverType) throws IOException {
        while (true) {
            try (Socket socket = server.accept()) {
                InputStream in = socket.getInputStream();
                byte[] buffer = new byte[512];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    JsonObject received = JsonParser.parseString(new String(buffer, 0, n)).getAsJsonObject();
                    int messageType = received.get("messageType").getAsInt();
                    JsonObject reply = new JsonObject();
                    reply.addProperty("messageType", messageType);
                    reply.add("moduleType", received.get("moduleType"));
                    if (messageType == 2) {
                        JsonObject data = new JsonObject();
                        data.addProperty("succeed", serverType != null);
                        data.addProperty("serverType", serverType);
                        reply.add("data", data);
                    }
                    socket.getOutputStream().write(reply.toString().getBytes());
                }
            }
        }
    }
}
