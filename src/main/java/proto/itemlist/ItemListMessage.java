/*
 * Holds a list of ItemMessage values, reads and writes it as tagged binary data, and keeps
 * unrecognized fields in unknownFields so they are written back out. The parsing constructor,
 * reached through PARSER, reads tags until one is 0 and seals the item list in a finally block, so
 * even a failed parse leaves an unmodifiable list. The Builder collects items from other messages
 * or streams, copying its list only before the first in-place append, and buildPartial passes that
 * list to a new message. a writes the items in list order, and i memoizes the byte size.
 */
package proto.itemlist;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemListMessage extends t8.i_2 implements t8.r_2 {
    public static t8.s_2<ItemListMessage> PARSER;
    private static final ItemListMessage defaultInstance;
    private byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until i first computes the size, which every later call then reuses.
     */
    private int memoizedSerializedSize = -1;
    private List<ItemMessage> items;
    private final t8.d_2 unknownFields;

    static {
        // The default instance is built with the no-init constructor, so initFields must set its
        // items here before any reader sees it; Builder.m compares against it by identity to skip
        // merging.
        ItemListMessage itemListMessage = new ItemListMessage(true);
        defaultInstance = itemListMessage;
        itemListMessage.initFields();
        PARSER = new t8.b_2<ItemListMessage>() {
            @Override
            public ItemListMessage a(t8.e_2 input, t8.g_2 extensionRegistry) throws t8.k_2 {
                return new ItemListMessage(input, extensionRegistry);
            }
        };
    }

    public static Builder newBuilder() {
        return Builder.create();
    }

    public static ItemListMessage getDefaultInstance() {
        return defaultInstance;
    }

    private void initFields() {
        this.items = Collections.emptyList();
    }

    @Override
    public t8.s_2<ItemListMessage> k() {
        return PARSER;
    }

    @Override
    public Builder j() {
        return newBuilder();
    }

    public int getItemsCount() {
        return this.items.size();
    }

    public List<ItemMessage> getItemsList() {
        return this.items;
    }

    /**
     * Stores builder.l() as unknownFields; items stays null until buildPartial assigns it right
     * after this constructor returns.
     */
    private ItemListMessage(Builder builder) {
        super(builder);
        this.unknownFields = builder.l();
    }

    private ItemListMessage(boolean noInit) {
        this.unknownFields = t8.d_2.f;
    }

    private ItemListMessage(t8.e_2 input, t8.g_2 extensionRegistry) throws t8.k_2 {
        initFields();
        t8.d_2.b_2 unknownFieldsOutput = t8.d_2.B();
        t8.f_2 unknownFieldsCodedOutput = t8.f_2.J(unknownFieldsOutput, 1);
        boolean done = false;
        boolean itemsMutable = false;
        try {
            while (!done) {
                // Tag 0 ends the loop, tag 10 appends one item read with ItemMessage.PARSER, and
                // any other tag goes to r along with unknownFieldsCodedOutput; a false result from
                // r also ends the loop. Example: input holding two items gives tags 10, 10, then
                // 0, and a list of size 2.
                int tag = input.K();
                if (tag == 0) {
                    done = true;
                } else if (tag == 10) {
                    if (!itemsMutable) {
                        this.items = new ArrayList<>();
                        itemsMutable = true;
                    }
                    this.items.add(input.u(ItemMessage.PARSER, extensionRegistry));
                } else if (!r(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                    done = true;
                }
            }
        } catch (t8.k_2 e) {
            throw e.k(this);
        } catch (IOException e) {
            throw new t8.k_2(e.getMessage()).k(this);
        } finally {
            // Runs even when parsing throws, so the items read so far are sealed as unmodifiable
            // before the exception leaves.
            if (itemsMutable) {
                this.items = Collections.unmodifiableList(this.items);
            }
            try {
                // An IOException from unknownFieldsCodedOutput.I() is ignored, and the inner
                // finally still assigns unknownFields, so the final field is set either way.
                unknownFieldsCodedOutput.I();
            } catch (IOException ignored) {
            } finally {
                this.unknownFields = unknownFieldsOutput.o();
            }
            o();
        }
    }

    // Writes every item as field 1, then the unknown fields.
    @Override
    public void a(t8.f_2 output) throws IOException {
        // i is called for its effect of filling memoizedSerializedSize; its result is not used
        // here.
        i();
        for (int index = 0; index < this.items.size(); index++) {
            output.d0(1, this.items.get(index));
        }
        output.i0(this.unknownFields);
    }

    @Override
    public final boolean c() {
        // A stored 1 returns true at once; this code never stores 0, so every call returns true
        // and memoizes 1.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    // Serialized size, computed once and memoized.
    @Override
    public int i() {
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int itemsSize = 0;
        for (int index = 0; index < this.items.size(); index++) {
            itemsSize += t8.f_2.s(1, this.items.get(index));
        }
        int size = itemsSize + this.unknownFields.size();
        this.memoizedSerializedSize = size;
        return size;
    }

    public static Builder newBuilder(ItemListMessage itemListMessage) {
        return newBuilder().m(itemListMessage);
    }

    @Override
    public Builder h() {
        return newBuilder(this);
    }

    public static final class Builder extends t8.i_2.b_2<ItemListMessage, Builder> implements t8.r_2 {
        /**
         * Bit 1 set means items is this builder's own ArrayList and may be appended in place;
         * clear means it may be shared with a message and must be copied first.
         */
        private int bitField0;
        private List<ItemMessage> items = Collections.emptyList();

        private void maybeForceBuilderInitialization() {
        }

        private static Builder create() {
            return new Builder();
        }

        @Override
        public Builder clone() {
            return create().m(buildPartial());
        }

        @Override
        public ItemListMessage build() {
            ItemListMessage buildPartial = buildPartial();
            if (buildPartial.c()) {
                return buildPartial;
            }
            throw t8.a_2.a_3.e(buildPartial);
        }

        public ItemListMessage buildPartial() {
            ItemListMessage itemListMessage = new ItemListMessage(this);
            int fromBitField0 = this.bitField0;
            // An owned list is wrapped as unmodifiable and bit 1 is cleared. The message and this
            // builder then share one list, and a later append in the builder must copy it through
            // ensureItemsIsMutable.
            if ((fromBitField0 & 1) == 1) {
                this.items = Collections.unmodifiableList(this.items);
                this.bitField0 &= -2;
            }
            itemListMessage.items = this.items;
            return itemListMessage;
        }

        @Override
        public Builder m(ItemListMessage itemListMessage) {
            if (itemListMessage == ItemListMessage.getDefaultInstance()) {
                return this;
            }
            if (!itemListMessage.items.isEmpty()) {
                // Example: an empty builder merging a message with 3 items adopts that message's
                // unmodifiable list without copying; merging a second message with 2 then copies
                // into an ArrayList that holds 5.
                if (this.items.isEmpty()) {
                    this.items = itemListMessage.items;
                    this.bitField0 &= -2;
                } else {
                    ensureItemsIsMutable();
                    this.items.addAll(itemListMessage.items);
                }
            }
            n(l().b(itemListMessage.unknownFields));
            return this;
        }

        // Merges what was parsed, including a partial message when parsing fails.
        @Override
        public Builder b(t8.e_2 input, t8.g_2 extensionRegistry) throws IOException {
            ItemListMessage partialMessage = null;
            ItemListMessage itemListMessage;
            try {
                try {
                    // On t8.k_2, the object from e.a() is cast and merged before the exception is
                    // rethrown; any other Throwable is rethrown with nothing merged.
                    itemListMessage = ItemListMessage.PARSER.a(input, extensionRegistry);
                } catch (t8.k_2 e) {
                    partialMessage = (ItemListMessage) e.a();
                    throw e;
                }
            } catch (Throwable th) {
                if (partialMessage != null) {
                    m(partialMessage);
                }
                throw th;
            }
            if (itemListMessage != null) {
                m(itemListMessage);
            }
            return this;
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private void ensureItemsIsMutable() {
            if ((this.bitField0 & 1) != 1) {
                this.items = new ArrayList<>(this.items);
                this.bitField0 |= 1;
            }
        }
    }
}
