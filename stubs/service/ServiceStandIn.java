/*
 * Stand-in for the field-service web service that the app calls at service-api.example,
 * service-monitor.example and service-desk.example, which can't be had here. It serves only the
 * endpoints the app calls, with the shapes the app writes and reads, computed from data held in
 * memory: loaded at start from a JSON file (stubs/service/data.json, or the path in the system
 * property standin.data) and changed by what the app posts. Nothing is written back to the file.
 * JSON is read and written with org.json (json.jar beside the compiled class).
 *
 * It listens on 127.0.0.1, port 80 for http and 443 for https (key pair in standin.keystore,
 * PKCS12, password changeit); a hosts file given to the app's JVM maps the host names here.
 * Every path is served on both ports, except the login and the complaint, which carry credentials
 * and a site person's contact details and are taken over https only. The login takes its login and
 * pwd as form fields in a POST body. Visit dates are read as the assign screen writes them:
 * java.text.DateFormat LONG in the US locale, such as "December 17, 2026".
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONParserConfiguration;

public class ServiceStandIn {

    static final String[] WORK_KEYS = {"tICKET_NO", "ticketNo", "mANAGER", "allocatedBy", "mANAGER_EMPID", "allocatedByEmpId",
            "sERVICEENGINEER", "allocatedTo", "sERVICEENGINEER_EMPID", "allocatedToEmpId", "vISITDATE", "visitDate",
            "vISITTIME", "visitTime", "mACHINE", "machine", "mACHINESERIALNO", "machineSerialNo", "cOVERAGE", "coverage",
            "cOVERAGEDETAIL", "coverageDetails", "pRIORITY", "priority"};
    static final String[] EMPLOYEE_KEYS = {"employeeId", "employeeName", "employeeEmail", "employeeContactNo", "employeeMobile"};

    /** Writes a null field as null, as the answers always have, rather than leaving it out. */
    static final JSONParserConfiguration NULLS = new JSONParserConfiguration().withUseNativeNulls(true);

    final Map<String, Object> data;

    ServiceStandIn(Map<String, Object> data) {
        this.data = data;
    }

    public static void main(String[] args) throws Exception {
        String dataFile = System.getProperty("standin.data", "stubs/service/data.json");
        ServiceStandIn standIn = new ServiceStandIn(new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).toMap());

        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        char[] password = "changeit".toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "target/stand-in/key.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        for (String path : new String[]{"/Api/UserLogin/GetData", "/api/SubmitComplain"}) {
            http.createContext(path, exchange -> {
                exchange.sendResponseHeaders(403, -1);
                exchange.close();
            });
        }
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", standIn::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        System.out.println("Service stand-in ready on 127.0.0.1:80 and :443 with " + dataFile);
    }

    void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Object answer;
            synchronized (this) {
                answer = "POST".equals(exchange.getRequestMethod()) ? post(path, body) : get(path, query);
            }
            Object json = answer == null ? map("Message", "No resource at " + path) : answer;
            byte[] bytes = (json instanceof List ? new JSONArray((List<?>) json, NULLS) : new JSONObject((Map<?, ?>) json, NULLS))
                    .toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
            exchange.close();
        }
    }

    Object get(String path, Map<String, String> query) {
        switch (path) {
            case "/api/ServiceHistory":
                return map("responce", list("history"));
            case "/api/GetTodaysWork":
                return work(day -> day.equals(LocalDate.now()));
            case "/api/GetTomorrowWork":
                return work(day -> day.equals(LocalDate.now().plusDays(1)));
            case "/api/GetInCompleteTask":
                return work(day -> day.isBefore(LocalDate.now()));
            case "/api/ListOfAssignedService":
                return map("responce", list("assigned"));
            case "/api/Bookingdetail":
                return map("booking", list("bookings"));
            case "/api/GetAllocatedBy":
                return employees("Service Manager");
            case "/api/GetAllocatedTo":
                return employees("Service Engineer");
            case "/api/Priority":
                return list("priorities");
            case "/api/BookingMode":
                return list("bookingModes");
            case "/api/Customer":
                return list("customers");
            case "/api/ServiceCoverage":
                return list("coverages");
            case "/api/ServiceBookingType":
                return list("bookingTypes");
            case "/api/Machine_Model/GetData": {
                Map<Object, Object> models = new LinkedHashMap<>();
                for (Map<String, Object> machine : list("machines")) {
                    if (machine.get("customerId").equals(query.get("partyCode"))) {
                        models.put(machine.get("code"), map("model", machine.get("model"), "code", machine.get("code"), "name", machine.get("name")));
                    }
                }
                return new ArrayList<>(models.values());
            }
            case "/api/MachineSerialNo/GetData": {
                List<Object> serials = new ArrayList<>();
                for (Map<String, Object> machine : list("machines")) {
                    if (machine.get("customerId").equals(query.get("partyCode")) && machine.get("code").equals(query.get("modelcode"))) {
                        serials.add(map("machine_Serial_No", machine.get("serialNo")));
                    }
                }
                return serials;
            }
            default:
                return null;
        }
    }

    Object post(String path, String body) {
        if (path.equals("/Api/UserLogin/GetData")) {
            Map<String, String> login = query(body);
            for (Map<String, Object> user : list("users")) {
                if (user.get("login").equals(login.get("login")) && user.get("pwd").equals(login.get("pwd"))) {
                    return map("status", "1", "usrcode", user.get("usrcode"), "designation", user.get("designation"));
                }
            }
            return map("status", "0", "usrcode", "", "designation", "");
        }
        Map<String, Object> form = new JSONObject(body).toMap();
        switch (path) {
            case "/api/SubmitComplain": {
                form = object(form.get("obj"));
                Map<String, Object> machine = find("machines", "serialNo", form.get("MachineSerialNo"));
                long next = ((Number) data.get("nextTicket")).longValue();
                data.put("nextTicket", next + 1);
                String ticket = String.valueOf(next);
                list("bookings").add(map("booktype", field("bookingTypes", "bookingTypeId", form.get("BookingType"), "bookingType"),
                        "bookMode", field("bookingModes", "bookModeid", form.get("BookingMode"), "bookMode"),
                        "customerName", field("customers", "customerId", form.get("CustomerCode"), "customerName"),
                        "machineModel", machine == null ? form.get("MachineModel") : machine.get("model"),
                        "machineSlno", form.get("MachineSerialNo"),
                        "coverage", field("coverages", "coverageCode", form.get("ServiceCoverage"), "coverage"),
                        "recieveFrom", form.get("SitePerson"), "contactNumber", form.get("SiteContactNo"),
                        "natureofservicecomplain", form.get("Complaintext"), "machineLocation", form.get("LocationId"),
                        "ticketno", ticket));
                Date now = new Date();
                return map("ticketNo", ticket, "ticketDate", new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(now),
                        "ticketTime", new SimpleDateFormat("HH:mm", Locale.US).format(now));
            }
            case "/api/SubmitAssignServiceEngineer": {
                Map<String, Object> booking = find("bookings", "ticketno", form.get("TicketNo"));
                if (booking == null) {
                    return null;
                }
                list("bookings").remove(booking);
                Map<String, Object> machine = find("machines", "serialNo", booking.get("machineSlno"));
                Map<String, Object> assigned = map("ticketNo", booking.get("ticketno"),
                        "machine", machine == null ? "" : machine.get("name"), "machineModel", booking.get("machineModel"),
                        "machineSerialNo", booking.get("machineSlno"), "customer", booking.get("customerName"));
                allocate(assigned, form);
                list("assigned").add(assigned);
                return map("$id", "1", "ticketNo", assigned.get("ticketNo"));
            }
            case "/api/SubmitReAssign": {
                Map<String, Object> assigned = find("assigned", "ticketNo", form.get("TicketNo"));
                if (assigned == null) {
                    return null;
                }
                allocate(assigned, form);
                return map("$id", "1", "ticketNo", assigned.get("ticketNo"), "machine", assigned.get("machine"));
            }
            default:
                return null;
        }
    }

    /** Writes the allocation that an assign or reassign form posts into an assigned service. */
    void allocate(Map<String, Object> assigned, Map<String, Object> form) {
        Map<String, Object> by = find("employees", "employeeId", form.get("AllocatedBy_SM"));
        Map<String, Object> to = find("employees", "employeeId", form.get("AllocatedTo_SE"));
        assigned.put("priority", field("priorities", "code", form.get("Priority"), "priority"));
        assigned.put("allocatedTo", to == null ? "" : to.get("employeeName"));
        assigned.put("allocatedToEmpId", form.get("AllocatedTo_SE"));
        assigned.put("allocatedBy", by == null ? "" : by.get("employeeName"));
        assigned.put("allocatedByEmpId", form.get("AllocatedBy_SM"));
        assigned.put("allocatedDate", form.get("AllocatedDate"));
        assigned.put("allocatedTime", form.get("AllocatedTime"));
        assigned.put("visitDate", form.get("VisitDate"));
        assigned.put("visitTime", form.get("VisitTime"));
        assigned.put("coverage", field("coverages", "coverageCode", form.get("ServiceCoverage"), "coverage"));
        assigned.put("coverageDetails", field("coverageDetails", "code", form.get("ServiceCoverageDtl"), "name"));
    }

    /**
     * The assigned services whose visit day passes the test, in the keys of the work lists. A field
     * that the assigned service lacks is left out, as in the lists served as they are held.
     */
    List<Object> work(Predicate<LocalDate> visitDay) {
        List<Object> work = new ArrayList<>();
        for (Map<String, Object> assigned : list("assigned")) {
            try {
                Date visit = DateFormat.getDateInstance(DateFormat.LONG, Locale.US).parse(String.valueOf(assigned.get("visitDate")));
                if (!visitDay.test(visit.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())) {
                    continue;
                }
            } catch (ParseException e) {
                continue;
            }
            Map<String, Object> entry = new LinkedHashMap<>();
            for (int i = 0; i < WORK_KEYS.length; i += 2) {
                if (assigned.containsKey(WORK_KEYS[i + 1])) {
                    entry.put(WORK_KEYS[i], assigned.get(WORK_KEYS[i + 1]));
                }
            }
            work.add(entry);
        }
        return work;
    }

    List<Object> employees(String designation) {
        List<Object> employees = new ArrayList<>();
        for (Map<String, Object> employee : list("employees")) {
            if (designation.equals(employee.get("designation"))) {
                Map<String, Object> entry = new LinkedHashMap<>();
                for (String key : EMPLOYEE_KEYS) {
                    entry.put(key, employee.get(key));
                }
                employees.add(entry);
            }
        }
        return employees;
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> list(String name) {
        return (List<Map<String, Object>>) data.get(name);
    }

    Map<String, Object> find(String name, String key, Object value) {
        for (Map<String, Object> entry : list(name)) {
            if (entry.get(key).equals(value)) {
                return entry;
            }
        }
        return null;
    }

    /** The field of the entry whose key holds value; the value itself when no entry has it. */
    Object field(String name, String key, Object value, String field) {
        Map<String, Object> entry = find(name, key, value);
        return entry == null ? value : entry.get(field);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> object(Object value) {
        return (Map<String, Object>) value;
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }
}
