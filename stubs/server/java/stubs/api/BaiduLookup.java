/*
 * Stands in for Baidu's street-view lookups that the street screens make (hosts reached through
 * -Djdk.net.hosts.file=stubs/hosts): http://sv.map.baidu.com/?qt=qsdata&x=..&y=..&action=1 on port
 * 80 (x, y: Mercator of a BD-09 point) and https://map.baidu.com/mobile/webapp/index/streetview/...pid=<poiId>
 * on port 443 (key from the PKCS12 keystore at -Dstub.tls.keystore, password "changeit"). Both answer
 * {"content":[{"ID":"<panoId>"}]} from places.json, or {"content":[]}. Started by ApiServer.start().
 */
package stubs.api;

import com.baidu.mapapi.Places;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

class BaiduLookup {
    private static final double X_PI = Math.PI * 3000 / 180;

    static void start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
            http.createContext("/", ex -> answer(ex, byMercator(ApiServer.request(ex))));
            http.start();
        } catch (IOException e) {
            ApiServer.log("port 80 not bound (" + e.getMessage() + "): no street-view lookup by point");
        }
        try {
            char[] password = "changeit".toCharArray();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("stub.tls.keystore", "stub.tls.keystore is not set"))) {
                keyStore.load(in, password);
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            keys.init(keyStore, password);
            SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
            tls.init(keys.getKeyManagers(), null, null);
            // Robolectric puts Conscrypt first among the providers. SunJSSE sets up its named groups once
            // per JVM through the first provider of EC parameters, and makes key pairs through the first
            // provider too; Conscrypt's fail for binary curves and X25519. So the groups are set up
            // without Conscrypt, and only NIST curves are offered.
            if (System.getProperty("jdk.tls.namedGroups") == null) {
                System.setProperty("jdk.tls.namedGroups", "secp256r1,secp384r1");
            }
            List<Provider> providers = Arrays.asList(Security.getProviders());
            Provider conscrypt = Security.getProvider("Conscrypt");
            if (conscrypt != null) {
                Security.removeProvider(conscrypt.getName());
            }
            try {
                tls.createSSLEngine();
            } finally {
                if (conscrypt != null) {
                    Security.insertProviderAt(conscrypt, providers.indexOf(conscrypt) + 1);
                }
            }
            HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            https.createContext("/", ex -> answer(ex, byPoi(ex.getRequestURI().getPath())));
            https.start();
        } catch (Exception e) {
            ApiServer.log("port 443 not served (" + e.getMessage() + "): no street-view lookup by poi id");
        }
    }

    /** The panoId of the nearest place with one within 300 m of the point, or null. */
    private static String byMercator(JsonObject query) {
        double x;
        double y;
        try {
            x = Double.parseDouble(ApiServer.str(query, "x"));
            y = Double.parseDouble(ApiServer.str(query, "y"));
        } catch (NumberFormatException e) {
            return null;
        }
        double bdLng = Math.toDegrees(x / Places.EARTH_RADIUS);
        double bdLat = Math.toDegrees(2 * Math.atan(Math.exp(y / Places.EARTH_RADIUS)) - Math.PI / 2);
        double bx = bdLng - 0.0065;
        double by = bdLat - 0.006;
        double z = Math.sqrt(bx * bx + by * by) - 0.00002 * Math.sin(by * X_PI);
        double t = Math.atan2(by, bx) - 0.000003 * Math.cos(bx * X_PI);
        double lng = z * Math.cos(t);
        double lat = z * Math.sin(t);
        String best = null;
        double bestMetres = 300;
        for (Places.Place place : Places.all()) {
            double metres = Places.distance(lat, lng, place.lat, place.lng);
            if (!place.panoId.isEmpty() && metres <= bestMetres) {
                best = place.panoId;
                bestMetres = metres;
            }
        }
        return best;
    }

    /** The panoId of the place whose uid is the pid in the path, or null. */
    private static String byPoi(String path) {
        int at = path.lastIndexOf("pid=");
        String poiId = at < 0 ? "" : path.substring(at + 4).split("[&/]")[0];
        for (Places.Place place : Places.all()) {
            if (!poiId.isEmpty() && poiId.equals(place.uid) && !place.panoId.isEmpty()) {
                return place.panoId;
            }
        }
        return null;
    }

    private static void answer(HttpExchange ex, String panoId) throws IOException {
        JsonArray content = new JsonArray();
        if (panoId != null) {
            content.add(ApiServer.obj("ID", panoId));
        }
        ApiServer.log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + (panoId == null ? "no street view" : panoId));
        ApiServer.send(ex, ApiServer.obj("content", content).toString());
    }
}
