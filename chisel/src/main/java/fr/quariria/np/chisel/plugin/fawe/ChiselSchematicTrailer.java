/*
 * Appends chisel positions to the end of a schematic file and reads them back, leaving the bytes
 * before them unchanged. The layout is the existing file content, then a GZIP payload, then a
 * footer of four magic bytes and a 4-byte big-endian payload length. The payload holds a version
 * int and a count int, followed by x, y and z ints and a type name for each entry. read locates
 * everything by working backwards from the footer. It returns Optional.empty() instead of throwing
 * when the file is missing, too short, not tagged with the magic bytes, or fails to read or
 * decompress.
 */
package fr.quariria.np.chisel.plugin.fawe;

import com.sk89q.worldedit.math.BlockVector3;

import fr.quariria.np.core.chisel.ChiselType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Appends/reads chisel positions stored as a GZIP-compressed blob followed by a footer
 * of magic bytes and payload length, placed at the very end of the schematic file.
 *
 * <p>The magic bytes ensure we don't misinterpret bytes from an unrelated file.
 */
public final class ChiselSchematicTrailer {

    private static final byte[] MAGIC = new byte[]{'N', 'C', 'H', 'S'};
    /**
     * Four magic bytes plus a 4-byte int, so 8 bytes.
     */
    private static final int FOOTER_SIZE = MAGIC.length + Integer.BYTES;
    /**
     * Written first in the payload. decode drops any payload with a different version.
     */
    private static final int PAYLOAD_VERSION = 1;

    private ChiselSchematicTrailer() {
    }

    /**
     * Seeks to the end of the file, so a second call appends a second trailer. read then sees only
     * the last one.
     */
    public static void write(File file, Map<BlockVector3, ChiselType> relativeChiselData) throws IOException {
        byte[] compressed = gzip(encode(relativeChiselData));
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.seek(raf.length());
            raf.write(compressed);
            ByteBuffer footer = ByteBuffer.allocate(FOOTER_SIZE);
            footer.put(MAGIC);
            // ByteBuffer is big-endian by default, which matches the getInt in read.
            footer.putInt(compressed.length);
            raf.write(footer.array());
        }
    }

    public static Optional<Map<BlockVector3, ChiselType>> read(File file) {
        if (!file.isFile()) {
            return Optional.empty();
        }
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            long fileLength = raf.length();
            // A file shorter than 8 bytes cannot hold a footer.
            if (fileLength < FOOTER_SIZE) {
                return Optional.empty();
            }

            raf.seek(fileLength - FOOTER_SIZE);
            byte[] footer = new byte[FOOTER_SIZE];
            raf.readFully(footer);
            ByteBuffer buffer = ByteBuffer.wrap(footer);
            byte[] magic = new byte[MAGIC.length];
            buffer.get(magic);
            if (!Arrays.equals(magic, MAGIC)) {
                return Optional.empty();
            }
            int compressedLength = buffer.getInt();

            // For example, a 1000-byte file with a stored length of 200 gives 1000 - 8 - 200 =
            // 792, so the payload spans bytes 792 to 991.
            long payloadStart = fileLength - FOOTER_SIZE - compressedLength;
            // This rejects a zero or negative length, and a length larger than the bytes before
            // the footer. It guards against corrupt footers before any array is allocated.
            if (compressedLength <= 0 || payloadStart < 0) {
                return Optional.empty();
            }
            raf.seek(payloadStart);
            byte[] compressed = new byte[compressedLength];
            raf.readFully(compressed);
            return Optional.of(decode(gunzip(compressed)));
        } catch (IOException e) {
            // This also covers a payload that is not valid GZIP, and a count that runs past the
            // end of the decompressed data, since both surface as IOException.
            return Optional.empty();
        }
    }

    private static byte[] encode(Map<BlockVector3, ChiselType> relativeChiselData) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeInt(PAYLOAD_VERSION);
            out.writeInt(relativeChiselData.size());
            for (Map.Entry<BlockVector3, ChiselType> entry : relativeChiselData.entrySet()) {
                BlockVector3 position = entry.getKey();
                out.writeInt(position.getX());
                out.writeInt(position.getY());
                out.writeInt(position.getZ());
                // writeUTF writes a 2-byte length followed by modified UTF-8. readUTF in decode
                // reverses it.
                out.writeUTF(entry.getValue().name());
            }
        }
        return bytes.toByteArray();
    }

    private static Map<BlockVector3, ChiselType> decode(byte[] payload) throws IOException {
        Map<BlockVector3, ChiselType> result = new HashMap<>();
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(payload))) {
            int version = in.readInt();
            if (version != PAYLOAD_VERSION) {
                // A version mismatch yields Optional.of an empty map, not Optional.empty().
                return result;
            }
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                int x = in.readInt();
                int y = in.readInt();
                int z = in.readInt();
                String typeName = in.readUTF();
                try {
                    result.put(BlockVector3.at(x, y, z), ChiselType.valueOf(typeName));
                } catch (IllegalArgumentException ignored) {
                    // Unknown chisel type — skip it rather than failing the whole load.
                }
            }
        }
        return result;
    }

    private static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream writes the GZIP trailer, so toByteArray must come after the try
        // block.
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(data);
        }
        return bytes.toByteArray();
    }

    private static byte[] gunzip(byte[] data) throws IOException {
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data))) {
            return gzip.readAllBytes();
        }
    }
}
