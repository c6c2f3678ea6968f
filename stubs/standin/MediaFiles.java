// Part of the stand-in backend (see BackendStandIn): makes the video files it serves. Each is a
// small WebM (Matroska) file with one VP9 video track of 64x36 pixels at 10 frames a second,
// two minutes long, with cue points every ten seconds so that a player can seek in it. The frame
// payloads are seeded filler bytes: a decoder that the host provides turns them into frames.
package standin;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

final class MediaFiles {
    static final int DURATION_MS = 120_000;
    static final int FRAME_MS = 100;
    static final int CLUSTER_MS = 10_000;
    static final int WIDTH = 64, HEIGHT = 36;

    private MediaFiles() {
    }

    /** The WebM file for a media name (its filler bytes follow the name). */
    static byte[] webm(String name) {
        Random random = new Random(name.hashCode());
        byte[] header = element(0x1A45DFA3, concat(
                uint(0x4286, 1), uint(0x42F7, 1), uint(0x42F2, 4), uint(0x42F3, 8),
                element(0x4282, "webm".getBytes(StandardCharsets.US_ASCII)), uint(0x4287, 4), uint(0x4285, 2)));
        byte[] info = element(0x1549A966, concat(
                uint(0x2AD7B1, 1_000_000), element(0x4489, ByteBuffer.allocate(8).putDouble(DURATION_MS).array()),
                element(0x4D80, "standin".getBytes(StandardCharsets.US_ASCII)), element(0x5741, "standin".getBytes(StandardCharsets.US_ASCII))));
        byte[] tracks = element(0x1654AE6B, element(0xAE, concat(
                uint(0xD7, 1), uint(0x73C5, 1), uint(0x83, 1), uint(0x23E383, FRAME_MS * 1_000_000L),
                element(0x86, "V_VP9".getBytes(StandardCharsets.US_ASCII)),
                element(0xE0, concat(uint(0xB0, WIDTH), uint(0xBA, HEIGHT))))));
        List<byte[]> clusters = new ArrayList<>();
        for (int start = 0; start < DURATION_MS; start += CLUSTER_MS) {
            ByteArrayOutputStream blocks = new ByteArrayOutputStream();
            blocks.writeBytes(uint(0xE7, start));
            for (int t = 0; t < CLUSTER_MS && start + t < DURATION_MS; t += FRAME_MS) {
                byte[] payload = new byte[24];
                random.nextBytes(payload);
                // Track 1, time relative to the cluster, key frame, then the frame's bytes.
                ByteBuffer block = ByteBuffer.allocate(4 + payload.length).put((byte) 0x81).putShort((short) t).put((byte) 0x80).put(payload);
                blocks.writeBytes(element(0xA3, block.array()));
            }
            clusters.add(element(0x1F43B675, blocks.toByteArray()));
        }
        // Cue positions are offsets from the start of the segment's data; they are written with a
        // fixed width, so the cues' own size does not depend on them.
        int cueSize = cues(new long[clusters.size()]).length;
        long[] positions = new long[clusters.size()];
        long offset = info.length + tracks.length + cueSize;
        for (int k = 0; k < clusters.size(); k++) {
            positions[k] = offset;
            offset += clusters.get(k).length;
        }
        ByteArrayOutputStream segment = new ByteArrayOutputStream();
        segment.writeBytes(info);
        segment.writeBytes(tracks);
        segment.writeBytes(cues(positions));
        clusters.forEach(segment::writeBytes);
        return concat(header, element(0x18538067, segment.toByteArray()));
    }

    private static byte[] cues(long[] positions) {
        ByteArrayOutputStream points = new ByteArrayOutputStream();
        for (int k = 0; k < positions.length; k++) {
            byte[] trackPositions = element(0xB7, concat(uint(0xF7, 1), element(0xF1, ByteBuffer.allocate(8).putLong(positions[k]).array())));
            points.writeBytes(element(0xBB, concat(uint(0xB3, (long) k * CLUSTER_MS), trackPositions)));
        }
        return element(0x1C53BB6B, points.toByteArray());
    }

    /** An EBML element: its id, its size as an 8-byte variable-length integer, its data. */
    private static byte[] element(int id, byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int idLength = id > 0xFFFFFF ? 4 : id > 0xFFFF ? 3 : id > 0xFF ? 2 : 1;
        for (int k = idLength - 1; k >= 0; k--) out.write(id >>> (8 * k));
        out.writeBytes(ByteBuffer.allocate(8).putLong(0x0100000000000000L | data.length).array());
        out.writeBytes(data);
        return out.toByteArray();
    }

    private static byte[] uint(int id, long value) {
        return element(id, ByteBuffer.allocate(8).putLong(value).array());
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.writeBytes(p);
        return out.toByteArray();
    }
}
