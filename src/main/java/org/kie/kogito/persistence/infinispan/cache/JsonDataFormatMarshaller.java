/*
 * Converts cache values to and from JSON bytes with the injected Jackson mapper. Any object is
 * written with writeValueAsBytes, and bytes are read back as a JsonNode tree, not as the class
 * that was written. It declares application/json and accepts every object, so a value Jackson
 * cannot write fails with the mapper's IOException.
 */
package org.kie.kogito.persistence.infinispan.cache;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.quarkus.arc.Unremovable;

import java.io.IOException;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.infinispan.commons.dataconversion.MediaType;
import org.infinispan.commons.io.ByteBuffer;
import org.infinispan.commons.io.ByteBufferImpl;
import org.infinispan.commons.marshall.AbstractMarshaller;

/**
 * Writes cache values as JSON and reads them back as JSON trees, for caches read in the JSON data format.
 */
@Unremovable
@ApplicationScoped
public class JsonDataFormatMarshaller extends AbstractMarshaller {

    @Inject
    ObjectMapper mapper;

    @Override
    protected ByteBuffer objectToBuffer(Object o, int estimatedSize) throws IOException {
        return ByteBufferImpl.create(mapper.writeValueAsBytes(o));
    }

    @Override
    public Object objectFromByteBuffer(byte[] buf, int offset, int length) throws IOException {
        // Reads only the slice of length bytes that starts at offset, so a buffer larger than the
        // value still works.
        return mapper.readTree(buf, offset, length);
    }

    @Override
    public boolean isMarshallable(Object o) {
        return true;
    }

    @Override
    public MediaType mediaType() {
        return MediaType.APPLICATION_JSON;
    }
}
