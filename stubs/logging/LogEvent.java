/*
 * Stand-in for an outside library's log event: wraps a snapshot and encodes its message, walking
 * public fields, as JSON text in mode 0 or as "name: value" text in any other mode.
 */
package logging;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import snapshot.MetricSnapshot;

public final class LogEvent {
    public final MetricSnapshot snapshot;
    public final int priorityFlag;

    public LogEvent(MetricSnapshot snapshot) {
        this.snapshot = snapshot;
        this.priorityFlag = snapshot.priorityFlag;
    }

    public byte[] toBytes(int mode) {
        StringBuilder out = new StringBuilder();
        write(out, snapshot.builder, mode == 0);
        return out.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void write(StringBuilder out, Object value, boolean json) {
        if (value == null || value instanceof Number || value instanceof Boolean) {
            out.append(value);
        } else if (value instanceof CharSequence || value instanceof Enum) {
            String text = value.toString();
            out.append(json ? '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"' : text);
        } else {
            out.append('{');
            String separator = "";
            for (Field field : value.getClass().getFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                out.append(separator).append(json ? '"' + field.getName() + "\":" : field.getName() + ": ");
                separator = json ? "," : " ";
                try {
                    write(out, field.get(value), json);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            out.append('}');
        }
    }
}
