/*
 * Maps a FrameKind to a timestamp or packed offset for the owner at a fixed instant, with kind
 * choosing one of three mappings. Kind 0 wraps the instant as a Timestamp. Kind 1 gives a
 * PackedOffset that starts at zero and keeps zero on every path that returns. The default kind
 * reads offsets from the owner's primary and secondary selectors. In all three, an ordinal outside
 * 0 to 2 is reported to ErrorLog and invoke returns null.
 */
package unnamed;

public final class FrameMapper extends ArityFunction implements ValueAction {
    /**
     * Selects the mapping in invoke; any value other than 0 or 1 uses the selector-based default
     * branch.
     */
    public final int kind;
    public final Owner owner;
    public final long instant;

    public FrameMapper(Owner owner, long instant, int i) {
        super(1);
        this.kind = i;
        this.owner = owner;
        this.instant = instant;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        long j = this.instant;
        Object result = null;
        Owner owner = this.owner;
        switch (i) {
            case 0: {
                int ordinal = ((FrameKind) obj).ordinal();
                if (ordinal != 0 && ordinal != 1) {
                    if (ordinal != 2) {
                        ErrorLog.report();
                        return result;
                    }
                    SelectorSpec spec = ((Source) owner.secondary).spec;
                }
                // Ordinals 0, 1 and 2 all reach this point and produce a Timestamp of the stored
                // instant.
                result = new Timestamp(j);
                return result;
            }
            case 1: {
                FrameKind kind = (FrameKind) obj;
                long offset;
                // A missing anchor, a missing current anchor, or the two being equal gives the
                // zero offset without looking at the ordinal.
                if (owner.anchor == null) {
                    offset = PackedOffset.Companion.getZero();
                } else if (owner.currentAnchor() == null) {
                    offset = PackedOffset.Companion.getZero();
                } else if (CoroutineUtils.areEqual(owner.anchor, owner.currentAnchor())) {
                    offset = PackedOffset.Companion.getZero();
                } else {
                    int ordinal = kind.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                ErrorLog.report();
                                return result;
                            }
                            SelectorSpec spec = ((Source) owner.secondary).spec;
                            offset = PackedOffset.Companion.getZero();
                        } else {
                            offset = PackedOffset.Companion.getZero();
                        }
                    } else {
                        offset = PackedOffset.Companion.getZero();
                    }
                }
                result = new PackedOffset(offset);
                return result;
            }
            default: {
                FrameKind kind = (FrameKind) obj;
                Selector selector = ((PrimarySource) owner.primary).spec.selector;
                // A selector transforms the instant into an offset; a missing selector counts as
                // the zero offset.
                long j2 = selector != null ? ((PackedOffset) selector.transform.invoke(new Timestamp(j))).packedValue : PackedOffset.Companion.getZero();
                Selector selector2 = ((Source) owner.secondary).spec.selector;
                long j3 = selector2 != null ? ((PackedOffset) selector2.transform.invoke(new Timestamp(j))).packedValue : PackedOffset.Companion.getZero();
                int ordinal = kind.ordinal();
                // Ordinal 0 keeps the primary offset, 1 gives zero and 2 gives the secondary
                // offset; both selectors are evaluated before this choice.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            ErrorLog.report();
                            return result;
                        }
                        j2 = j3;
                    } else {
                        j2 = PackedOffset.Companion.getZero();
                    }
                }
                result = new PackedOffset(j2);
                return result;
            }
        }
    }
}
