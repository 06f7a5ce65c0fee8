/*
 * Part of the backend stand-in: the search server's select over a list of documents. It evaluates the subset of the
 * Solr query syntax the app sends: field:value terms (with * and ? wildcards and backslash escapes), parentheses,
 * AND and OR (AND binds tighter, as the app's clauses expect); then sort, start, rows and fl.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Parses q by recursive descent into nested Query lambdas (OR over AND over parenthesised groups
 * or terms), filters docs with them, then sorts, pages and projects the hits into a select-shaped
 * answer. Unlike Solr, two terms with nothing between them are rejected with an exception rather
 * than joined by a default operator, and NOT is not understood.
 */
class SolrSelect {
    interface Query {
        boolean matches(JSONObject doc);
    }

    private final String text;
    private int pos;

    private SolrSelect(String text) {
        this.text = text;
    }

    /** The answer of /select for the given request parameters, over docs in index order. */
    static JSONObject select(List<JSONObject> docs, String q, String sort, String start, String rows, String fl) {
        Query query = parse(q == null || q.trim().isEmpty() ? "*:*" : q);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject doc : docs) {
            if (query.matches(doc)) {
                found.add(doc);
            }
        }
        if (sort != null && !sort.trim().isEmpty()) {
            String[] s = sort.trim().split("\\s+");
            String field = s[0];
            if (!"_version_".equals(field)) {
                // Field values are compared as text, so "10" sorts before "9", whereas Solr orders
                // a numeric field by number.
                found.sort((a, b) -> String.valueOf(a.get(field)).compareTo(String.valueOf(b.get(field))));
            }
            // _version_ grows with indexing order, which is the order of docs
            if (s.length > 1 && s[1].equalsIgnoreCase("desc")) {
                Collections.reverse(found);
            }
        }
        int from = start == null ? 0 : Integer.parseInt(start);
        int count = rows == null ? 10 : Integer.parseInt(rows);
        JSONArray page = new JSONArray();
        for (int i = from; i < Math.min(found.size(), from + count); i++) {
            page.add(project(found.get(i), fl));
        }
        JSONObject response = new JSONObject();
        response.put("numFound", found.size());
        response.put("start", from);
        response.put("docs", page);
        JSONObject header = new JSONObject();
        header.put("status", 0);
        // QTime is always 0 in this stub, whereas Solr reports how long the query took.
        header.put("QTime", 0);
        JSONObject body = new JSONObject();
        body.put("responseHeader", header);
        body.put("response", response);
        return body;
    }

    private static JSONObject project(JSONObject doc, String fl) {
        if (fl == null || fl.trim().isEmpty() || fl.trim().equals("*")) {
            return doc;
        }
        JSONObject out = new JSONObject(true);
        for (String field : fl.split(",")) {
            if (doc.containsKey(field.trim())) {
                out.put(field.trim(), doc.get(field.trim()));
            }
        }
        return out;
    }

    static Query parse(String q) {
        SolrSelect parser = new SolrSelect(q);
        Query query = parser.or();
        parser.skipSpace();
        if (parser.pos < q.length()) {
            throw new IllegalArgumentException("unexpected '" + q.charAt(parser.pos) + "' at " + parser.pos + " in " + q);
        }
        return query;
    }

    private Query or() {
        List<Query> parts = new ArrayList<>();
        parts.add(and());
        while (keyword("OR")) {
            parts.add(and());
        }
        return parts.size() == 1 ? parts.get(0) : doc -> parts.stream().anyMatch(p -> p.matches(doc));
    }

    private Query and() {
        List<Query> parts = new ArrayList<>();
        parts.add(primary());
        while (keyword("AND")) {
            parts.add(primary());
        }
        return parts.size() == 1 ? parts.get(0) : doc -> parts.stream().allMatch(p -> p.matches(doc));
    }

    private Query primary() {
        skipSpace();
        if (pos < text.length() && text.charAt(pos) == '(') {
            pos++;
            Query inner = or();
            skipSpace();
            if (pos >= text.length() || text.charAt(pos) != ')') {
                throw new IllegalArgumentException("missing ')' in " + text);
            }
            pos++;
            return inner;
        }
        return term();
    }

    /** field:value up to the next unescaped space or parenthesis; the value becomes a regular expression. */
    private Query term() {
        StringBuilder field = new StringBuilder();
        while (pos < text.length() && text.charAt(pos) != ':') {
            char c = text.charAt(pos++);
            if (Character.isWhitespace(c) || c == '(' || c == ')') {
                throw new IllegalArgumentException("expected field:value at " + (pos - 1) + " in " + text);
            }
            field.append(c);
        }
        if (pos >= text.length() || field.length() == 0) {
            throw new IllegalArgumentException("expected field:value in " + text);
        }
        pos++;
        StringBuilder regex = new StringBuilder();
        boolean any = true;
        int length = 0;
        while (pos < text.length()) {
            char c = text.charAt(pos);
            if (Character.isWhitespace(c) || c == '(' || c == ')') {
                break;
            }
            pos++;
            length++;
            if (c == '\\' && pos < text.length()) {
                regex.append(Pattern.quote(String.valueOf(text.charAt(pos++))));
                any = false;
            } else if (c == '*') {
                regex.append(".*");
            } else if (c == '?') {
                regex.append('.');
                any = false;
            } else {
                regex.append(Pattern.quote(String.valueOf(c)));
                any = false;
            }
        }
        if (length == 0) {
            throw new IllegalArgumentException("empty value for " + field + " in " + text);
        }
        String name = field.toString();
        boolean wildcardOnly = any;
        Pattern pattern = Pattern.compile(regex.toString());
        return doc -> {
            if ("*".equals(name)) {
                return wildcardOnly;
            }
            Object value = doc.get(name);
            Collection<?> values = value instanceof Collection ? (Collection<?>) value : value == null
                    ? Collections.emptyList() : Collections.singletonList(value);
            for (Object v : values) {
                if (pattern.matcher(String.valueOf(v)).matches()) {
                    return true;
                }
            }
            return false;
        };
    }

    private boolean keyword(String word) {
        skipSpace();
        if (text.startsWith(word, pos) && pos + word.length() < text.length()
                && Character.isWhitespace(text.charAt(pos + word.length()))) {
            pos += word.length();
            return true;
        }
        return false;
    }

    private void skipSpace() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
    }
}
