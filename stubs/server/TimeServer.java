/*
 * Stand-in for the car-service company's server, which is not available. It serves the calls
 * declared in com.ixsavel.time.api.API_Service (plus the back-office call POST /delivered, which
 * the app never makes) and keeps users, cars, orders and booked hours in memory, per started
 * server. The catalogue (brands and models with their oil, oil types, wash options, prices,
 * working hours) is read from catalogue.json beside this class.
 *
 * Every answer is HTTP 200 with {"status": "Success" | "Failed", "message": ..., "data": ...}
 * (no data on failure); an unknown call is a 404, an internal error a 500, both with that envelope.
 * Run: java -cp <classes>:<gson jar> -Dport=8080 server.TimeServer
 */
package server;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.math.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.time.*;
import java.util.*;
import java.util.regex.*;

import static java.lang.Integer.parseInt;

public class TimeServer {
    private static final Pattern DATE = Pattern.compile("(\\d{1,2})\\.(\\d{1,2})\\.(\\d{4})");
    private static final String[] HISTORY_KEYS = {"id", "carId", "washRequest", "date", "time", "carDetails",
        "oilDetails", "filter", "washType", "washMethod", "notes", "price", "delivered", "rated"};

    private final JsonObject cat;
    private final Map<String, JsonObject> models = new HashMap<>();       // model id -> model, with brandId
    private final Map<String, String> userByPhone = new HashMap<>();      // phone -> user id
    private final Map<String, JsonObject> cars = new LinkedHashMap<>();   // car id -> car
    private final Map<String, JsonObject> orders = new LinkedHashMap<>(); // "oil:1" / "wash:1" -> order
    private final Set<String> booked = new HashSet<>();                   // "oil 2027-01-05 13"
    private final Map<String, Integer> counters = new HashMap<>();        // ids per kind

    /** A failed call; its message goes into the failure envelope. */
    private static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private TimeServer(JsonObject catalogue) {
        cat = catalogue;
        for (JsonElement brand : cat.getAsJsonArray("brands")) {
            for (JsonElement m : brand.getAsJsonObject().getAsJsonArray("models")) {
                m.getAsJsonObject().add("brandId", brand.getAsJsonObject().get("id"));
                models.put(m.getAsJsonObject().get("id").getAsString(), m.getAsJsonObject());
            }
        }
    }

    public static void main(String[] args) {
        HttpServer server = start(parseInt(System.getProperty("port", "8080")));
        System.out.println("TimeServer listening on http://localhost:" + server.getAddress().getPort() + "/");
    }

    /** Starts a server with empty state (catalogue only) on the port; 0 = any free port. */
    public static HttpServer start(int port) {
        try (InputStream in = Objects.requireNonNull(TimeServer.class.getResourceAsStream("catalogue.json"),
                "catalogue.json not found beside TimeServer.class")) {
            TimeServer app = new TimeServer(
                new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
            server.createContext("/", app::handle);
            server.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JsonObject out = new JsonObject();
        try {
            JsonElement data = route(ex, query(ex.getRequestURI().getRawQuery()));
            out.addProperty("status", "Success");
            out.addProperty("message", "OK");
            out.add("data", data);
        } catch (RuntimeException e) { // a Fail, or a bug
            code = e instanceof Fail ? ((Fail) e).code : 500;
            out.addProperty("status", "Failed");
            out.addProperty("message", e instanceof Fail ? e.getMessage() : "Server error: " + e);
        }
        byte[] bytes = new Gson().toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JsonElement route(HttpExchange ex, Map<String, String> q) {
        String[] path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        String id = path.length == 2 ? path[1] : null;
        String call = path.length > 2 ? "" : ex.getRequestMethod() + " " + path[0] + (id != null ? "/{id}" : "");
        switch (call) {
            case "POST login":
                return new JsonPrimitive(userByPhone.computeIfAbsent(arg(q, "phone"), phone -> next("user")));
            case "GET brands":
            case "GET carSizes":
            case "GET washTypes":
            case "GET washMethods":
                return pick(cat.getAsJsonArray(path[0]), "id", "eName");
            case "GET models":
                return pick(find("brands", arg(q, "brandId")).getAsJsonArray("models"), "id", "eName");
            case "GET oilTypes":
                return pick(cat.getAsJsonArray("oilTypes"), "id", "oilName");
            case "GET cars":
                return carsOf(user(arg(q, "userId")));
            case "POST cars":
            case "PUT cars/{id}":
                return saveCar(id, body(ex));
            case "DELETE cars/{id}":
                cars.remove(car(id).get("id").getAsString());
                return null;
            case "GET recommendedOil":
                return recommendedOil(model(arg(q, "modelId")), flag(q.get("filter")));
            case "GET oilPrice":
                return new JsonPrimitive(money(oilPrice(q)));
            case "GET washPrice":
                return new JsonPrimitive(money(washPrice(q)));
            case "GET oilTimes":
            case "GET washTimes":
                JsonArray times = new JsonArray();
                for (int h : freeHours(path[0].replace("Times", ""), date(arg(q, "date")))) {
                    times.add(hourText(h));
                }
                return times;
            case "POST oilRequests":
            case "POST washRequests":
                return addOrder(path[0].replace("Requests", ""), body(ex));
            case "GET history":
                return history(user(arg(q, "userId")));
            case "DELETE oilRequests/{id}":
            case "DELETE washRequests/{id}":
                JsonObject gone = order(path[0].replace("Requests", ""), id);
                booked.remove(gone.remove("slot").getAsString());
                orders.values().remove(gone);
                return null;
            case "POST rate":
                rate(kind(q), arg(q, "requestId"), arg(q, "rate"), q.get("feedback"));
                return null;
            case "POST delivered": // back office, not used by the app
                order(kind(q), arg(q, "requestId")).addProperty("delivered", true);
                return null;
            default:
                throw new Fail(404, "No such call: " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
        }
    }

    private JsonArray carsOf(String userId) {
        JsonArray out = new JsonArray();
        for (JsonObject car : cars.values()) {
            if (car.get("userId").getAsString().equals(userId)) {
                JsonObject c = pick(car, "id", "modelId", "manifacureYear", "brandId");
                JsonObject model = models.get(c.get("modelId").getAsString());
                JsonObject brand = find("brands", c.get("brandId").getAsString());
                c.add("modelAName", model.get("aName"));
                c.add("modelEName", model.get("eName"));
                c.add("brandAName", brand.get("aName"));
                c.add("brandEName", brand.get("eName"));
                out.add(c);
            }
        }
        return out;
    }

    /** Adds a car (carId null) or updates one; answers its id. */
    private JsonElement saveCar(String carId, Map<String, String> b) {
        String userId = user(arg(b, "userId"));
        JsonObject brand = find("brands", arg(b, "brandId"));
        JsonObject model = model(arg(b, "modelId"));
        check(model.get("brandId").equals(brand.get("id")), "Model " + name(model) + " is not a " + name(brand));
        String year = arg(b, "manifacureYear");
        check(year.matches("\\d{4}"), "Bad manufacture year: " + year);
        JsonObject car = carId == null ? new JsonObject() : car(carId);
        check(carId == null || car.get("userId").getAsString().equals(userId),
            "Car " + carId + " belongs to another user");
        if (carId == null) {
            carId = next("car");
            car.addProperty("id", carId);
            cars.put(carId, car);
        }
        car.addProperty("userId", userId);
        car.add("brandId", brand.get("id"));
        car.add("modelId", model.get("id"));
        car.addProperty("manifacureYear", year);
        return new JsonPrimitive(carId);
    }

    private JsonObject recommendedOil(JsonObject model, boolean filter) {
        JsonObject data = new JsonObject();
        data.addProperty("numberOfCans", model.get(filter ? "cansWithFilter" : "cans").getAsString());
        data.add("oilType", pick(find("oilTypes", model.get("oilTypeId").getAsString()), "id", "oilName"));
        return data;
    }

    /** numberOfCans x the oil type's price, plus the filter price when filter is true. */
    private BigDecimal oilPrice(Map<String, String> q) {
        BigDecimal cans = BigDecimal.valueOf(cans(arg(q, "numberOfCans")));
        BigDecimal price = number("oilTypes", arg(q, "oilTypeId"), "price").multiply(cans);
        return flag(q.get("filter")) ? price.add(cat.get("filterPrice").getAsBigDecimal()) : price;
    }

    /** (wash type price + wash method price) x the car size's factor. */
    private BigDecimal washPrice(Map<String, String> q) {
        BigDecimal price = number("washTypes", arg(q, "washTypeId"), "price");
        price = price.add(number("washMethods", arg(q, "washMethodId"), "price"));
        return price.multiply(number("carSizes", arg(q, "carSizeId"), "factor"));
    }

    private BigDecimal number(String list, String id, String key) {
        return find(list, id).get(key).getAsBigDecimal();
    }

    private static int cans(String text) {
        check(text.matches("0*[1-9]\\d{0,5}"), "Bad number of cans: " + text);
        return parseInt(text);
    }

    /** "95" for a whole amount, else two decimals ("56.25"). */
    private static String money(BigDecimal amount) {
        BigDecimal cents = amount.setScale(2, RoundingMode.HALF_UP);
        BigDecimal whole = cents.setScale(0, RoundingMode.DOWN);
        return (cents.compareTo(whole) == 0 ? whole : cents).toPlainString();
    }

    /** The kind's working hours (0..23) that day not yet booked. */
    private List<Integer> freeHours(String kind, LocalDate day) {
        JsonObject hours = cat.getAsJsonObject("hours").getAsJsonObject(kind);
        if (hours.has(day.getDayOfWeek().name())) {
            hours = hours.getAsJsonObject(day.getDayOfWeek().name());
        }
        List<Integer> out = new ArrayList<>();
        for (int h = hours.get("open").getAsInt(); h < hours.get("close").getAsInt(); h++) {
            if (!booked.contains(kind + " " + day + " " + h)) {
                out.add(h);
            }
        }
        return out;
    }

    /** 0 -> "12 AM", 13 -> "1 PM". */
    private static String hourText(int h) {
        return (h % 12 == 0 ? 12 : h % 12) + (h < 12 ? " AM" : " PM");
    }

    /** Checks and stores an oil or wash order and books its hour; answers its id. */
    private JsonElement addOrder(String kind, Map<String, String> b) {
        String userId = user(arg(b, "userId"));
        JsonObject o = new JsonObject();
        if (kind.equals("oil")) {
            JsonObject car = car(arg(b, "carId"));
            check(car.get("userId").getAsString().equals(userId), "Car " + b.get("carId") + " belongs to another user");
            JsonObject oil = find("oilTypes", arg(b, "oilTypeId"));
            int cans = cans(arg(b, "numberOfCans"));
            o.add("carId", car.get("id"));
            o.addProperty("carDetails", name(find("brands", car.get("brandId").getAsString())) + " - "
                + name(models.get(car.get("modelId").getAsString())) + " " + car.get("manifacureYear").getAsString());
            String oilName = oil.get("oilName").getAsString();
            o.addProperty("oilDetails", oilName + " × " + cans + (cans == 1 ? " can" : " cans"));
            o.addProperty("filter", flag(arg(b, "filter")) ? "Yes" : "No");
        } else {
            o.add("washType", find("washTypes", arg(b, "washTypeId")).get("eName"));
            o.add("washMethod", find("washMethods", arg(b, "washMethodId")).get("eName"));
            o.add("carDetails", find("carSizes", arg(b, "carSizeId")).get("eName"));
        }
        String date = arg(b, "date");
        LocalDate day = date(date);
        String time = arg(b, "time").replaceAll("\\s+", " ").toUpperCase(Locale.ROOT);
        int hour = -1;
        for (int h = 0; h < 24; h++) {
            hour = hourText(h).equals(time) ? h : hour;
        }
        check(hour >= 0, "Bad time (\"1 PM\" form expected): " + time);
        String slot = kind + " " + day + " " + hour;
        check(!booked.contains(slot), time + " on " + date + " is already taken");
        check(freeHours(kind, day).contains(hour), time + " on " + date + " is outside the " + kind + " working hours");
        String id = next(kind);
        o.addProperty("id", id);
        o.addProperty("washRequest", kind.equals("wash"));
        o.addProperty("userId", userId);
        o.addProperty("date", date);
        o.addProperty("time", time);
        for (String key : new String[] {"price", "lat", "lng", "notes"}) {
            o.addProperty(key, b.get(key));
        }
        o.addProperty("delivered", false);
        o.addProperty("rated", false);
        o.addProperty("slot", slot);
        orders.put(kind + ":" + id, o);
        booked.add(slot);
        return new JsonPrimitive(id);
    }

    private JsonArray history(String userId) {
        JsonArray out = new JsonArray();
        for (JsonObject o : orders.values()) {
            if (o.get("userId").getAsString().equals(userId)) {
                out.add(pick(o, HISTORY_KEYS));
            }
        }
        return out;
    }

    /** Rates a delivered, not yet rated order once. */
    private void rate(String kind, String id, String rate, String feedback) {
        JsonObject order = order(kind, id);
        check(rate.matches("[1-5]"), "Rate must be 1 to 5: " + rate);
        check(order.get("delivered").getAsBoolean(), kind + " order " + id + " is not delivered yet");
        check(!order.get("rated").getAsBoolean(), kind + " order " + id + " is already rated");
        order.addProperty("rate", parseInt(rate));
        order.addProperty("feedback", feedback == null ? "" : feedback);
        order.addProperty("rated", true);
    }

    private String next(String kind) {
        return String.valueOf(counters.merge(kind, 1, Integer::sum));
    }

    private String user(String id) {
        check(userByPhone.containsValue(id), "Unknown user: " + id);
        return id;
    }

    private JsonObject car(String id) {
        return known(cars.get(id), "car " + id);
    }

    private JsonObject model(String id) {
        return known(models.get(id), "model " + id);
    }

    private JsonObject order(String kind, String id) {
        return known(orders.get(kind + ":" + id), kind + " order " + id);
    }

    private static String kind(Map<String, String> q) {
        return flag(q.get("washRequest")) ? "wash" : "oil";
    }

    /** The catalogue entry with that id in the named list (brands, oilTypes, carSizes, ...). */
    private JsonObject find(String list, String id) {
        JsonObject found = null;
        for (JsonElement e : cat.getAsJsonArray(list)) {
            found = e.getAsJsonObject().get("id").getAsString().equals(id) ? e.getAsJsonObject() : found;
        }
        return known(found, "id " + id + " in " + list);
    }

    private static JsonObject known(JsonObject found, String what) {
        check(found != null, "Unknown " + what);
        return found;
    }

    private static String name(JsonObject item) {
        return item.get("eName").getAsString();
    }

    /** Copies holding only the given keys (those present). */
    private static JsonArray pick(JsonArray items, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            out.add(pick(e.getAsJsonObject(), keys));
        }
        return out;
    }

    private static JsonObject pick(JsonObject item, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            if (item.has(key) && !item.get(key).isJsonNull()) {
                out.add(key, item.get(key));
            }
        }
        return out;
    }

    /** day.month.year, leading zeros optional: "5.1.2027" = "05.01.2027". */
    private static LocalDate date(String text) {
        Matcher m = DATE.matcher(text);
        check(m.matches(), "Bad date (day.month.year expected): " + text);
        try {
            return LocalDate.of(parseInt(m.group(3)), parseInt(m.group(2)), parseInt(m.group(1)));
        } catch (DateTimeException e) {
            throw new Fail(200, "No such date: " + text);
        }
    }

    private static boolean flag(String text) {
        String t = text == null ? "false" : text.trim().toLowerCase(Locale.ROOT);
        check(t.isEmpty() || t.equals("false") || t.equals("true"), "Expected true or false: " + text);
        return t.equals("true");
    }

    private static void check(boolean ok, String failure) {
        if (!ok) {
            throw new Fail(200, failure);
        }
    }

    /** A query or body value, trimmed; fails when missing or empty. */
    private static String arg(Map<String, String> values, String key) {
        String value = values.get(key);
        check(value != null && !value.trim().isEmpty(), "Missing " + key);
        return value.trim();
    }

    /** The body's JSON object as key -> text (strings and numbers; other values left out). */
    private static Map<String, String> body(HttpExchange ex) {
        Map<String, String> b = new HashMap<>();
        try (Reader r = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(r).getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    b.put(e.getKey(), e.getValue().getAsString());
                }
            }
        } catch (IOException | JsonParseException | IllegalStateException e) { // IllegalState: not an object
            throw new Fail(200, "Body must be a JSON object");
        }
        return b;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        try {
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length < 2 ? "" : URLDecoder.decode(kv[1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            throw new Fail(200, "Bad query encoding: " + raw);
        }
        return q;
    }
}
