// Stand-in for the web server that receives the applet's error reports: prints each request's path and query, answers 200 with one byte.
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;

class ReportServer {
    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            System.out.println(exchange.getRequestURI());
            exchange.sendResponseHeaders(200, 1);
            exchange.getResponseBody().write(1);
            exchange.close();
        });
        server.start();
    }
}
