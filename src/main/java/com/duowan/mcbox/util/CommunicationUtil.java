/*
 * Opens a TCP socket to port 31522 of the host that the system property mcbox.server.host names
 * (the box's address by default) and sends a JSON hello package carrying the current process id.
 * If the reply's messageType is 1, it sends a server-type request on the same socket and returns
 * serverType from the reply's data object when data.succeed is true; every other
 * outcome returns null. getSendDate builds each outgoing package by putting a pid map into an
 * McPackage and serializing it with Gson, and getCurrentPid supplies that pid from the JVM runtime
 * name. main runs the handshake and then parses a sample reply.
 */
package com.duowan.mcbox.util;

import com.duowan.mcbox.enums.MessageTypeEnum;
import com.duowan.mcbox.enums.MouduleTypeEnum;
import com.duowan.mcbox.model.McPackage;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;

/**
 * MultiMCBoxServer 示例
 */
public class CommunicationUtil {
    private static Gson gson = new Gson();

    /**
     * 请求MCBox服务器端登录端口，确定当前MCBoxServer的类型
     * 
     * @return serverType，失败时为null
     */
    public static Integer mcboxServerType() {
        Socket socket = null;
        try {
            socket = new Socket(System.getProperty("mcbox.server.host", "172.17.1.157"),31522);

            if (!socket.isConnected()) {
                System.out.println("mei lian shang");
            }
            OutputStream out = socket.getOutputStream();
            String mcPackageStr = getSendDate(MessageTypeEnum.HelloMessage.getMessageType(),
                    MouduleTypeEnum.SkinMod.getModuleType());

            out.write(mcPackageStr.getBytes());

            System.out.println("ing");
            InputStream in = socket.getInputStream();
            // Each reply is read as one whole JSON value, however the stream splits it, and the
            // bytes after it stay in the reader for the next reply.
            JsonReader reader = new JsonReader(new InputStreamReader(in));
            String hello = JsonParser.parseReader(reader).toString();
            LogManager.getLogger("CommunicationUtil").info("第一次返回的数据为hello：" + hello);

            JsonParser parser = new JsonParser();
            JsonElement jsonEl = parser.parse(hello);
            JsonObject rootObj = jsonEl.getAsJsonObject();
            // A reply that is not a JSON object, or that lacks messageType, throws an unchecked
            // exception that neither IOException handler catches, so it reaches the caller after
            // finally has closed the socket.
            int messageType = rootObj.get("messageType").getAsInt();

            // Any messageType other than 1 skips the second round and falls through to return
            // null.
            if (messageType == 1) {
                // 发送serverType判断消息
                mcPackageStr = getSendDate(MessageTypeEnum.ServerTypeMessage.getMessageType(), MouduleTypeEnum.SkinMod.getModuleType());
                out.write(mcPackageStr.getBytes());

                // 接收返回数据
                String secondHello = JsonParser.parseReader(reader).toString();
                LogManager.getLogger("CommunicationUtil").info("第二次返回的数据为 hello：" + secondHello);
                jsonEl = parser.parse(secondHello);
                JsonObject dateObj = jsonEl.getAsJsonObject();

                // The second reply must have the shape {"data": {"succeed": bool, "serverType":
                // int}}; succeed false leads to the null return.
                JsonElement dataEl = dateObj.get("data");
                JsonObject succeedObj = dataEl.getAsJsonObject();
                Boolean succeed = succeedObj.get("succeed").getAsBoolean();

                if (succeed) {
                    Integer serverType = succeedObj.get("serverType").getAsInt();
                    return serverType;
                }
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on every exit path, including the early return of serverType, so the socket is
            // closed before the caller receives the result.
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Builds one outgoing package from the two type codes plus a data map with the single key
     * "pid"; both rounds of mcboxServerType use it and differ only in messageType.
     */
    public static String getSendDate(Integer messageType, Integer moduleType) {
        McPackage mcPackage = new McPackage();
        mcPackage.setMessageType(messageType);
        mcPackage.setModuleType(moduleType);
        Map<String, Object> sendMap = new HashMap<>();
        Integer pid = getCurrentPid();
        sendMap.put("pid", pid);
        mcPackage.setData(sendMap);

        // 转成Json字符串
        return gson.toJson(mcPackage);

    }

    /**
     * 获取当前进程号
     * 
     * @return 进程号，解析失败时为null
     */
    public static Integer getCurrentPid() {
        RuntimeMXBean runTime = ManagementFactory.getRuntimeMXBean();
        String name = runTime.getName(); // format: "pid@hostname"
        // For a runtime name "12345@host", the first piece "12345" parses to 12345; a non-numeric
        // first piece is caught below and yields null.
        String[] nameArr = name.split("@");
        Integer pid = null;
        try {
            pid = Integer.valueOf(nameArr[0]);
        } catch (Exception e) {
            LogManager.getLogger("ModApi").info("获取进程Id 异常");
        }

        LogManager.getLogger("CommunicationUtil").info("获取的进程号：" + pid);
        return pid;
    }

    public static void main(String[] args) {
        CommunicationUtil.mcboxServerType();

        // Sample reply whose messageType is 1, the value that makes mcboxServerType go on to its
        // second round; this prints 1.
        String str = "{\"data\" : \"\",  \"messageType\" : 1,\"moduleType\" : 1} ";
        JsonParser parser = new JsonParser();
        JsonElement jsonEl = parser.parse(str);
        JsonObject rootObj = jsonEl.getAsJsonObject();
        int messageType = rootObj.get("messageType").getAsInt();
        System.out.println(messageType);
    }
}
