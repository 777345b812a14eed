// A small stand-in for the app's REST server (the endpoints of com.fy.bsm.network.retrofit.ApiRetrofit), for local
// runs and tests. JDK only: `java stubs/server/ApiServer.java [port]` from the repo root, or ApiServer.start(0) in
// process. It answers from its small catalogue and keeps each user's collection in memory. The files under fileSite
// come from stubs/server/files (relative to the working dir, or -Dbsm.server.files=<dir>).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {
    private static final String JSON = "application/json; charset=utf-8";
    private static final Map<String, String> TYPES = Map.of("png", "image/png", "wav", "audio/wav",
            "apk", "application/vnd.android.package-archive", "html", "text/html; charset=utf-8");

    // The catalogue: each row is a category, then its albums as "album name|song:playCount,song:playCount,...".
    // Category n has id n, its albums n*100+1.., an album's songs albumId*10+1.. .
    private static final String[][] CATALOGUE = {
            {"儿歌", "宝宝儿歌精选|小星星:3520,两只老虎:2980,小兔子乖乖:2410,数鸭子:1870",
                    "经典童谣|拔萝卜:1650,找朋友:1420,丢手绢:990"},
            {"国学", "三字经|人之初:2100,苟不教:1300,昔孟母:1100",
                    "弟子规|总叙:1800,入则孝:1500,出则弟:900,谨而信:700",
                    "千字文|天地玄黄:800,寒来暑往:600,云腾致雨:500"},
            {"故事", "睡前故事|小红帽:4200,三只小猪:3900,龟兔赛跑:3100",
                    "成语故事|守株待兔:2600,亡羊补牢:2200,画蛇添足:1900,刻舟求剑:1500"},
            {"古诗", "唐诗三百首|静夜思:5100,春晓:4700,咏鹅:4400,登鹳雀楼:3300",
                    "宋词选读|水调歌头:1200,如梦令:1000,清平乐:800"},
            {"英语", "英文儿歌|字母歌:2700,数字歌:2300,颜色歌:1600",
                    "少儿英语启蒙|问候:1400,家人:1100,动物:950,水果:870"},
    };
    private static final String[][] LEFT_NAV = {{"隐私政策", "policy"}, {"用户协议", "agreement"}, {"关于我们", "about"}};
    private static final int BANNERS = 3;
    private static final String APK = "upload/apk/app.apk";
    private static final String UPDATE_DESC = "1. 新增国学、英语专辑\n2. 优化播放体验\n3. 修复已知问题";

    record Album(long id, long pid, String name, int musicCount, int playCount) {
        String icon() {
            return "upload/img/album_" + id + ".png";
        }

        String json() {
            return "{\"id\":" + id + ",\"pid\":" + pid + ",\"name\":" + str(name) + ",\"icon\":" + str(icon())
                    + ",\"musicCount\":" + musicCount + ",\"playCount\":" + playCount
                    + ",\"collectId\":" + str("album-" + id) + "}";
        }
    }

    record Song(long id, Album album, String name, int playCount) {
        String json(String base) {
            return "{\"id\":" + id + ",\"name\":" + str(name) + ",\"albumName\":" + str(album.name())
                    + ",\"icon\":" + str(album.icon()) + ",\"playCount\":" + playCount
                    + ",\"collectId\":" + str("music-" + id) + ",\"url\":" + str(base + "upload/audio/" + id + ".wav") + "}";
        }
    }

    private static final List<Album> CATES = new ArrayList<>();
    private static final List<Album> ALBUMS = new ArrayList<>();
    // Categories and albums by id (categories first), and the songs by id, in catalogue order.
    private static final Map<Long, Album> ALBUM_BY_ID = new LinkedHashMap<>();
    private static final Map<Long, Song> SONG_BY_ID = new LinkedHashMap<>();

    static {
        for (int c = 0; c < CATALOGUE.length; c++) {
            long cid = c + 1;
            int cateSongs = 0, catePlays = 0;
            for (int a = 1; a < CATALOGUE[c].length; a++) {
                String[] parts = CATALOGUE[c][a].split("\\|");
                String[] songs = parts[1].split(",");
                long aid = cid * 100 + a;
                int plays = Stream.of(songs).mapToInt(s -> Integer.parseInt(s.split(":")[1])).sum();
                Album album = new Album(aid, cid, parts[0], songs.length, plays);
                for (int i = 0; i < songs.length; i++) {
                    String[] s = songs[i].split(":");
                    SONG_BY_ID.put(aid * 10 + i + 1, new Song(aid * 10 + i + 1, album, s[0], Integer.parseInt(s[1])));
                }
                ALBUMS.add(album);
                cateSongs += songs.length;
                catePlays += plays;
            }
            CATES.add(new Album(cid, 0, CATALOGUE[c][0], cateSongs, catePlays));
        }
        Stream.concat(CATES.stream(), ALBUMS.stream()).forEach(a -> ALBUM_BY_ID.put(a.id(), a));
    }

    /** A client error, answered with its status and the message as a JSON string. */
    private static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Path files;
    // userId -> collectIds ("album-<id>" / "music-<id>"), newest first. Guarded by the map itself.
    private final Map<String, LinkedList<String>> collections = new HashMap<>();

    private ApiServer(int port) throws IOException {
        files = Paths.get(System.getProperty("bsm.server.files", "stubs/server/files")).toAbsolutePath().normalize();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static ApiServer start(int port) {
        try {
            ApiServer server = new ApiServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL, also the fileSite handed out: "http://127.0.0.1:<port>/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            try {
                if (path.startsWith("/upload/")) {
                    need(ex, "GET");
                    serveFile(ex, path);
                    return;
                }
                Map<String, String> p = params(ex);
                String json = switch (path) {
                    case "/App/Config" -> {
                        need(ex, "POST");
                        yield config();
                    }
                    case "/App/FindAlbumByPid" -> {
                        need(ex, "GET");
                        long pid = num(p, "pid");
                        yield albums(ALBUM_BY_ID.values().stream().filter(a -> a.pid() == pid));
                    }
                    case "/App/FindMusicList" -> {
                        need(ex, "GET");
                        Album album = ALBUM_BY_ID.get(num(p, "albumId"));
                        if (album == null) throw new HttpError(404, "专辑不存在");
                        yield songs(SONG_BY_ID.values().stream().filter(s -> s.album() == album));
                    }
                    case "/App/Search" -> {
                        need(ex, "GET");
                        String keyword = req(p, "keyword").trim().toLowerCase();
                        yield albums(ALBUMS.stream().filter(a -> a.name().toLowerCase().contains(keyword)));
                    }
                    case "/App/FindCollect" -> {
                        need(ex, "GET");
                        yield findCollect(req(p, "userId"));
                    }
                    case "/App/AddCollect" -> {
                        need(ex, "POST");
                        yield addCollect(req(p, "userId"), p);
                    }
                    case "/App/CancelCollect" -> {
                        need(ex, "POST");
                        String user = req(p, "userId"), collectId = req(p, "collectId");
                        synchronized (collections) {
                            LinkedList<String> list = collections.get(user);
                            if (list == null || !list.remove(collectId)) throw new HttpError(404, "未收藏该内容");
                        }
                        yield str("取消成功");
                    }
                    default -> throw new HttpError(404, "接口不存在");
                };
                send(ex, 200, JSON, json.getBytes(UTF_8));
            } catch (HttpError e) {
                send(ex, e.status, JSON, str(e.getMessage()).getBytes(UTF_8));
            } catch (IllegalArgumentException e) {
                send(ex, 400, JSON, str("参数格式错误").getBytes(UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private String config() {
        String base = baseUrl();
        String nav = Stream.of(LEFT_NAV).map(n -> "{\"title\":" + str(n[0]) + ",\"url\":"
                + str(base + "upload/html/" + n[1] + ".html") + "}").collect(Collectors.joining(",", "[", "]"));
        String banner = Stream.iterate(1, i -> i <= BANNERS, i -> i + 1)
                .map(i -> str("upload/img/banner_" + i + ".png")).collect(Collectors.joining(",", "[", "]"));
        // 新品推荐: the newest album of each category; 排行榜: all albums by play count.
        Stream<Album> recommend = CATES.stream().map(c -> ALBUMS.stream().filter(a -> a.pid() == c.id())
                .max(Comparator.comparingLong(Album::id)).orElseThrow());
        Stream<Album> board = ALBUMS.stream().sorted(Comparator.comparingInt(Album::playCount).reversed());
        return "{\"appConfig\":{\"version\":{\"versionCodeByAndroid\":120,\"versionNameByAndroid\":\"1.2.0\","
                + "\"versionDescriptionAndroid\":" + str(UPDATE_DESC) + ",\"downloadAndroid\":" + str(APK) + "},"
                + "\"leftNav\":" + nav + ",\"banner\":" + banner + ",\"fileSite\":" + str(base) + "},"
                + "\"cate\":" + albums(CATES.stream()) + ",\"recommend\":" + albums(recommend)
                + ",\"board\":" + albums(board) + "}";
    }

    private String findCollect(String user) {
        List<String> ids;
        synchronized (collections) {
            ids = new ArrayList<>(collections.getOrDefault(user, new LinkedList<>()));
        }
        return "{\"album\":" + albums(ids.stream().filter(id -> id.startsWith("album-"))
                .map(id -> ALBUM_BY_ID.get(Long.parseLong(id.substring(6)))))
                + ",\"music\":" + songs(ids.stream().filter(id -> id.startsWith("music-"))
                .map(id -> SONG_BY_ID.get(Long.parseLong(id.substring(6))))) + "}";
    }

    private String addCollect(String user, Map<String, String> p) {
        String collectId;
        if (p.containsKey("albumId")) {
            Album album = ALBUM_BY_ID.get(num(p, "albumId"));
            if (album == null || album.pid() == 0) throw new HttpError(404, "专辑不存在");
            collectId = "album-" + album.id();
        } else if (p.containsKey("musicId")) {
            Song song = SONG_BY_ID.get(num(p, "musicId"));
            if (song == null) throw new HttpError(404, "歌曲不存在");
            collectId = "music-" + song.id();
        } else {
            throw new HttpError(400, "缺少参数 albumId 或 musicId");
        }
        synchronized (collections) {
            LinkedList<String> list = collections.computeIfAbsent(user, k -> new LinkedList<>());
            if (list.contains(collectId)) throw new HttpError(400, "已经收藏过了");
            list.addFirst(collectId);
        }
        return str("收藏成功");
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        Path file = files.resolve(path.substring(1)).normalize();
        if (!file.startsWith(files) || !Files.isRegularFile(file)) throw new HttpError(404, "文件不存在");
        String name = file.getFileName().toString();
        send(ex, 200, TYPES.getOrDefault(name.substring(name.lastIndexOf('.') + 1), "application/octet-stream"),
                Files.readAllBytes(file));
    }

    private static String albums(Stream<Album> albums) {
        return albums.map(Album::json).collect(Collectors.joining(",", "[", "]"));
    }

    private String songs(Stream<Song> songs) {
        String base = baseUrl();
        return songs.map(s -> s.json(base)).collect(Collectors.joining(",", "[", "]"));
    }

    private static void need(HttpExchange ex, String method) {
        if (!method.equals(ex.getRequestMethod())) throw new HttpError(405, "请使用 " + method);
    }

    private static String req(Map<String, String> p, String key) {
        String value = p.get(key);
        if (value == null || value.isBlank()) throw new HttpError(400, "缺少参数 " + key);
        return value;
    }

    private static long num(Map<String, String> p, String key) {
        try {
            return Long.parseLong(req(p, key).trim());
        } catch (NumberFormatException e) {
            throw new HttpError(400, "参数 " + key + " 不是数字");
        }
    }

    /** The query, plus the form body of a POST (application/x-www-form-urlencoded, UTF-8). */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        if ("POST".equals(ex.getRequestMethod())) parseForm(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
        return p;
    }

    private static void parseForm(String form, Map<String, String> p) {
        if (form == null) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    /** A JSON string literal. */
    static String str(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"' -> sb.append("\\\"");
                case '\\' -> sb.append("\\\\");
                case '\n' -> sb.append("\\n");
                case '\r' -> sb.append("\\r");
                case '\t' -> sb.append("\\t");
                default -> sb.append(c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
        }
        return sb.append('"').toString();
    }
}
