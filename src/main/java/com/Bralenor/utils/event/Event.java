/*
 * Holds one analytics event as a name plus three separate stores: a plain map, a concurrent map
 * and a MoEngage Properties object. EventBuilder fills them and sends each to its own sink: the
 * plain map to AnalyticsLogger, the concurrent map to Amplitude and the properties to MoEngage.
 */
package com.Bralenor.utils.event;

import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.extensionFunctions.MoEngageSanitizer;
import com.moengage.core.Properties;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Event {
    private Map<String, Object> attributes;
    private Properties properties;
    private ConcurrentHashMap<String, Object> concurrentAttributes;
    private String eventName;

    /**
     * Leaves eventName null, and EventBuilder's MoEngage send skips an event with a null name.
     */
    public Event() {
        init();
    }

    public void putConcurrentAttribute(String key, Object value) {
        try {
            // ConcurrentHashMap rejects null values, so a null is dropped here first; any other
            // failure is logged and the entry is lost.
            if (StringUtils.b(key) && value != null) {
                concurrentAttributes.put(key, value);
            }
        } catch (Exception e) {
            DominosLog.logError("Event", e.getMessage());
        }
    }

    public void putAttribute(String key, Object value) {
        // Unlike the concurrent map, this map accepts nulls, and a repeated key overwrites the
        // earlier value.
        attributes.put(key, value);
    }

    public void putProperty(String key, Object value) {
        properties.addAttribute(key, MoEngageSanitizer.sanitize(value));
    }

    public ConcurrentHashMap<String, Object> getConcurrentAttributes() {
        return concurrentAttributes;
    }

    public String getEventName() {
        return this.eventName;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public Properties getProperties() {
        return properties;
    }

    /**
     * Replaces all three stores with empty ones, so calling it again discards every entry;
     * eventName is left unchanged.
     */
    public void init() {
        attributes = new HashMap<>();
        concurrentAttributes = new ConcurrentHashMap<>();
        properties = new Properties();
    }

    public boolean hasConcurrentAttributes() {
        return this.concurrentAttributes.size() > 0 ? true : false;
    }

    public boolean hasAttributes() {
        return this.attributes.size() > 0 ? true : false;
    }

    public Event(String eventName) {
        this.eventName = eventName;
        init();
    }
}
