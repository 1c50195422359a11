/*
 * Holds a string name (field 1) and a repeated list of Item messages (field 2), with parse,
 * serialize and Builder paths. The list in items_ starts as the result of q1(), and the mutators
 * change it only after ensureItemsIsMutable has checked it with O() and, when needed, swapped in
 * q_2.I1's result; the stream reader makes the same check inline. Builder setters call z1() and
 * then forward to the private mutators on the message in b. The Builder hands out its list only as
 * an unmodifiable view. MAKE_IMMUTABLE calls t() on the list, and A0 and L handle items in list
 * order.
 */
package app.messages;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import l4.g0_2;
import l4.q_2;

/**
 * Protobuf type {@code app.messages.ItemList}
 */
public final class ItemList extends
        q_2<ItemList, ItemList.Builder> implements
        ItemListOrBuilder {
    private ItemList() {
        // name_ starts as "" and is never null, so A0, L and VISIT call isEmpty() on it directly.
        name_ = "";
        items_ = q1();
    }
    /**
     * The only use of this field in this code is the OR in the VISIT case.
     */
    private int bitField0_;
    public static final int NAME_FIELD_NUMBER = 1;
    private String name_;
    /**
     * <code>string name = 1;</code>
     */
    @Override
    public String getName() {
        return name_;
    }
    /**
     * <code>string name = 1;</code>
     */
    @Override
    public l4.g_2
            getNameBytes() {
        // Rebuilt from name_ through l4.g_2.E on every call. Nothing is cached.
        return l4.g_2.E(name_);
    }
    /**
     * <code>string name = 1;</code>
     */
    private void setName(
            String value) {
        // Null is refused, which keeps name_ non-null.
        if (value == null) {
            throw new NullPointerException();
        }

        name_ = value;
    }
    /**
     * <code>string name = 1;</code>
     */
    private void clearName() {

        // Resets to the default instance's name, which is "" as set in the constructor.
        name_ = getDefaultInstance().getName();
    }
    /**
     * <code>string name = 1;</code>
     */
    private void setNameBytes(
            l4.g_2 value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The bytes go to l4.a.S first. s0() then produces the String that is stored, so name_
        // always holds text, not bytes.
        l4.a.S(value);
        name_ = value.s0();
    }

    public static final int ITEMS_FIELD_NUMBER = 2;
    private l4.s_2.j_2<Item> items_;
    /**
     * <code>repeated .app.messages.Item items = 2;</code>
     */
    @Override
    public List<Item> getItemsList() {
        // Returns the items_ reference itself, not a copy. The Builder wraps it in
        // Collections.unmodifiableList before handing it out.
        return items_;
    }
    /**
     * <code>repeated .app.messages.Item items = 2;</code>
     */
    public List<? extends ItemOrBuilder>
    getItemsOrBuilderList() {
        return items_;
    }
    /**
     * <code>repeated .app.messages.Item items = 2;</code>
     */
    @Override
    public int getItemsCount() {
        return items_.size();
    }
    /**
     * <code>repeated .app.messages.Item items = 2;</code>
     */
    @Override
    public Item getItems(int index) {
        return items_.get(index);
    }
    /**
     * <code>repeated .app.messages.Item items = 2;</code>
     */
    public ItemOrBuilder getItemsOrBuilder(
            int index) {
        return items_.get(index);
    }
    /**
     * <code>repeated .app.messages.Item items = 2;</code>
     */
    private void ensureItemsIsMutable() {
        // Whenever O() reports false, items_ is replaced with q_2.I1's result. Every list mutator
        // below calls this before it writes.
        if (!items_.O()) {
            items_ = q_2.I1(items_);
        }
    }

    /**
     * <code>repeated .app.messages.Item items = 2;</code>
     */
    private void setItem(
            int index, Item value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The null check comes first, so a refused value leaves items_ exactly as it was, with no
        // list swapped in.
        ensureItemsIsMutable();
        items_.set(index, value);
    }
    /**
     * <code>repeated .app.messages.Item items = 2;</code>
     */
    private void setItem(
            int index, Item.Builder builderForValue) {
        ensureItemsIsMutable();
        // There is no null check here. A null builderForValue fails on build() after
        // ensureItemsIsMutable has already run.
        items_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated .app.messages.Item items = 2;</code>
     */
    private void addItem(Item value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureItemsIsMutable();
        items_.add(value);
    }
    /**
     * <code>repeated .app.messages.Item items = 2;</code>
     */
    private void addItem(
            int index, Item value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureItemsIsMutable();
        // Inserts at index and shifts the item that was there, and every item after it, up by one.
        items_.add(index, value);
    }
    /**
     * <code>repeated .app.messages.Item items = 2;</code>
     */
    private void addItem(
            Item.Builder builderForValue) {
        ensureItemsIsMutable();
        items_.add(builderForValue.build());
    }
    /**
     * <code>repeated .app.messages.Item items = 2;</code>
     */
    private void addItem(
            int index, Item.Builder builderForValue) {
        ensureItemsIsMutable();
        items_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated .app.messages.Item items = 2;</code>
     */
    private void addAllItems(
            Iterable<? extends Item> values) {
        ensureItemsIsMutable();
        // Runs after ensureItemsIsMutable, so the list handed to l4.a.Q has already passed the O()
        // check.
        l4.a.Q(
                values, items_);
    }
    /**
     * <code>repeated .app.messages.Item items = 2;</code>
     */
    private void clearItems() {
        // Assigns a new list from q1() instead of removing elements. A list obtained earlier from
        // getItemsList keeps its contents.
        items_ = q1();
    }
    /**
     * <code>repeated .app.messages.Item items = 2;</code>
     */
    private void removeItem(int index) {
        ensureItemsIsMutable();
        items_.remove(index);
    }

    @Override
    public void A0(l4.i_2 output)
            throws IOException {
        // An empty name is not written.
        if (!name_.isEmpty()) {
            output.o1(1, getName());
        }
        // Each item is written as its own field 2 entry, in list order. An empty list writes
        // nothing.
        for (int i = 0; i < items_.size(); i++) {
            output.S0(2, items_.get(i));
        }
    }

    @Override
    public int L() {
        // c caches the computed size, with -1 meaning not yet computed.
        int size = this.c;
        if (size != -1) return size;

        size = 0;
        if (!name_.isEmpty()) {
            size += l4.i_2
                    .Z(1, getName());
        }
        // Sums each item with the same rules A0 uses, so the size counted matches the bytes
        // written.
        for (int i = 0; i < items_.size(); i++) {
            size += l4.i_2
                    .L(2, items_.get(i));
        }
        this.c = size;
        return size;
    }

    public static ItemList parseFrom(
            l4.g_2 data)
            throws l4.t_2 {
        // The parse overloads differ only in the input form and in whether an extension registry
        // is passed. Each one hands DEFAULT_INSTANCE to its q_2 helper.
        return q_2.O1(
                DEFAULT_INSTANCE, data);
    }
    public static ItemList parseFrom(
            l4.g_2 data,
            l4.n_2 extensionRegistry)
            throws l4.t_2 {
        return q_2.P1(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ItemList parseFrom(byte[] data)
            throws l4.t_2 {
        return q_2.U1(
                DEFAULT_INSTANCE, data);
    }
    public static ItemList parseFrom(
            byte[] data,
            l4.n_2 extensionRegistry)
            throws l4.t_2 {
        return q_2.V1(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ItemList parseFrom(InputStream input)
            throws IOException {
        return q_2.M1(
                DEFAULT_INSTANCE, input);
    }
    public static ItemList parseFrom(
            InputStream input,
            l4.n_2 extensionRegistry)
            throws IOException {
        return q_2.N1(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ItemList parseDelimitedFrom(InputStream input)
            throws IOException {
        return q_2.S1(
                DEFAULT_INSTANCE, input);
    }
    public static ItemList parseDelimitedFrom(
            InputStream input,
            l4.n_2 extensionRegistry)
            throws IOException {
        return q_2.T1(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ItemList parseFrom(l4.h_2 input)
            throws IOException {
        return q_2.Q1(
                DEFAULT_INSTANCE, input);
    }
    public static ItemList parseFrom(
            l4.h_2 input,
            l4.n_2 extensionRegistry)
            throws IOException {
        return q_2.R1(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // Builders are obtained from DEFAULT_INSTANCE through x() and cast to this Builder type.
        return (Builder) DEFAULT_INSTANCE.x();
    }
    public static Builder newBuilder(ItemList prototype) {
        return (Builder) DEFAULT_INSTANCE.x()
                .D1(prototype);
    }

    /**
     * Protobuf type {@code app.messages.ItemList}
     */
    public static final class Builder extends
            b_2<
                    ItemList, Builder> implements
            ItemListOrBuilder {
        // Construct using app.messages.ItemList.newBuilder()
        private Builder() {
            // The builder starts from DEFAULT_INSTANCE. Each of its setters calls z1() before it
            // touches the message in b.
            super(DEFAULT_INSTANCE);
        }

        /**
         * <code>string name = 1;</code>
         */
        @Override
        public String getName() {
            return b.getName();
        }
        /**
         * <code>string name = 1;</code>
         */
        @Override
        public l4.g_2
                getNameBytes() {
            return b.getNameBytes();
        }
        /**
         * <code>string name = 1;</code>
         */
        public Builder setName(
                String value) {
            // z1() runs before every mutation in this builder. Keep that order in any setter you
            // add.
            z1();
            ((ItemList) b).setName(value);
            return this;
        }
        /**
         * <code>string name = 1;</code>
         */
        public Builder clearName() {
            z1();
            ((ItemList) b).clearName();
            return this;
        }
        /**
         * <code>string name = 1;</code>
         */
        public Builder setNameBytes(
                l4.g_2 value) {
            z1();
            ((ItemList) b).setNameBytes(value);
            return this;
        }

        /**
         * <code>repeated .app.messages.Item items = 2;</code>
         */
        @Override
        public List<Item> getItemsList() {
            // Writes through the wrapper throw UnsupportedOperationException, so changes to the
            // list must go through the Builder methods.
            return Collections.unmodifiableList(
                    ((ItemList) b).getItemsList());
        }
        /**
         * <code>repeated .app.messages.Item items = 2;</code>
         */
        @Override
        public int getItemsCount() {
            return ((ItemList) b).getItemsCount();
        }
        /**
         * <code>repeated .app.messages.Item items = 2;</code>
         */
        @Override
        public Item getItems(int index) {
            return ((ItemList) b).getItems(index);
        }
        /**
         * <code>repeated .app.messages.Item items = 2;</code>
         */
        public Builder setItem(
                int index, Item value) {
            z1();
            ((ItemList) b).setItem(index, value);
            return this;
        }
        /**
         * <code>repeated .app.messages.Item items = 2;</code>
         */
        public Builder setItem(
                int index, Item.Builder builderForValue) {
            z1();
            ((ItemList) b).setItem(
                    index, builderForValue);
            return this;
        }
        /**
         * <code>repeated .app.messages.Item items = 2;</code>
         */
        public Builder addItem(Item value) {
            z1();
            ((ItemList) b).addItem(value);
            return this;
        }
        /**
         * <code>repeated .app.messages.Item items = 2;</code>
         */
        public Builder addItem(
                int index, Item value) {
            z1();
            ((ItemList) b).addItem(index, value);
            return this;
        }
        /**
         * <code>repeated .app.messages.Item items = 2;</code>
         */
        public Builder addItem(
                Item.Builder builderForValue) {
            z1();
            ((ItemList) b).addItem(
                    builderForValue);
            return this;
        }
        /**
         * <code>repeated .app.messages.Item items = 2;</code>
         */
        public Builder addItem(
                int index, Item.Builder builderForValue) {
            z1();
            ((ItemList) b).addItem(
                    index, builderForValue);
            return this;
        }
        /**
         * <code>repeated .app.messages.Item items = 2;</code>
         */
        public Builder addAllItems(
                Iterable<? extends Item> values) {
            z1();
            ((ItemList) b).addAllItems(
                    values);
            return this;
        }
        /**
         * <code>repeated .app.messages.Item items = 2;</code>
         */
        public Builder clearItems() {
            z1();
            ((ItemList) b).clearItems();
            return this;
        }
        /**
         * <code>repeated .app.messages.Item items = 2;</code>
         */
        public Builder removeItem(int index) {
            z1();
            ((ItemList) b).removeItem(index);
            return this;
        }
    }

    @Override
    protected final Object k1(
            l_2 method,
            Object arg0, Object arg1) {
        // Dispatches on the requested l_2 operation. Any value that no case handles falls to the
        // UnsupportedOperationException at the end.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ItemList();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // items_ is the only list field, so it is the only field given t() here.
                items_.t();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                n_2 visitor = (n_2) arg0;
                ItemList other = (ItemList) arg1;
                // The name counts as set only when it is non-empty.
                name_ = visitor.t(
                        !name_.isEmpty(), name_,
                        !other.name_.isEmpty(), other.name_);
                items_= visitor.w(items_, other.items_);
                // bitField0_ is combined only when the visitor is k_2.a itself.
                if (visitor == k_2.a) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                l4.h_2 input = (l4.h_2) arg0;
                l4.n_2 extensionRegistry = (l4.n_2) arg1;
                boolean done = false;
                // Reads tags until a tag of 0 or until g0 returns false for an unknown tag.
                while (!done) {
                    try {
                        int tag = input.X();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // 10 is field 1 with the length-delimited wire type: (1 << 3) | 2. The
                            // String from W() replaces any earlier name.
                            case 10: {
                                String s = input.W();

                                name_ = s;
                                break;
                            }
                            // 18 is field 2 with the length-delimited wire type: (2 << 3) | 2.
                            // Each occurrence appends one Item, so items keep their wire order.
                            // The O() check repeats ensureItemsIsMutable inline.
                            case 18: {
                                if (!items_.O()) {
                                    items_ = q_2.I1(items_);
                                }
                                items_.add(input.F(Item.parser(), extensionRegistry));
                                break;
                            }
                            default: {
                                // Unknown tags go to g0. A false result ends the loop, the same as
                                // tag 0 does.
                                if (!input.g0(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (l4.t_2 e) {
                        // Failures leave as RuntimeExceptions. A plain IOException is first
                        // wrapped in an l4.t_2 that carries its message.
                        throw new RuntimeException(e.j(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                                new l4.t_2(
                                        e.getMessage()).j(this));
                    }
                }
            }
            // The stream case has no return, so after its loop ends control falls into this case
            // and returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER field, so that only one c_2 is
                // ever created.
                if (PARSER == null) {    synchronized (ItemList.class) {
                    if (PARSER == null) {
                        PARSER = new c_2<>(
                                DEFAULT_INSTANCE);
}
                }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final ItemList DEFAULT_INSTANCE;
    static {
        // DEFAULT_INSTANCE is created once at class load, with an empty name and the list from
        // q1(), and y1() is called on it before any use.
        ItemList defaultInstance = new ItemList();
        DEFAULT_INSTANCE = defaultInstance;
        DEFAULT_INSTANCE.y1();
    }

    public static ItemList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile g0_2<ItemList> PARSER;

    public static g0_2<ItemList> parser() {
        // Returns what d1() gives on DEFAULT_INSTANCE. The PARSER field is filled lazily by the
        // GET_PARSER case.
        return DEFAULT_INSTANCE.d1();
    }
}
