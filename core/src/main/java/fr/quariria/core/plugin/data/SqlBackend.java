/*
 * Persists module data objects in MySQL by reflecting over their fields: simple fields become
 * columns of a root table named after the class, and list, map and nested-object fields of
 * non-simple types go to child tables named after their parent table and field. loadAll first
 * creates any missing tables, then reads each root row and rebuilds its child collections
 * recursively by parentId. save upserts the root row, deletes the old child tree and reinserts the
 * children with fresh generated ids. delete removes the child tree and then the root row. Values
 * that are not plain scalars, UUIDs or enums travel as JSON text through a Jackson mapper that
 * also handles ItemStack.
 */
package fr.quariria.core.plugin.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import fr.quariria.np.core.utils.ModelFieldIgnore;
import fr.quariria.np.core.utils.serializer.ItemStackDeserializer;
import fr.quariria.np.core.utils.serializer.ItemStackSerializer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.inventory.ItemStack;

import tools.jackson.databind.JavaType;
import tools.jackson.databind.json.JsonMapper;
import tools.jackson.databind.module.SimpleModule;

/**
 * Implements the IDataBackend load, save and delete calls against MySQL; every schema, insert and
 * query is built at runtime from reflected fields, so the same code serves any AbstractModuleData
 * subclass its manager describes.
 */
public class SqlBackend implements IDataBackend {

    /**
     * Opened once in the constructor and never replaced; every statement in this class runs on it.
     */
    private Connection connection;

    /**
     * Used for every TEXT column, both when writing and when reading; the module lets ItemStack
     * values, alone or nested inside lists and maps, turn into JSON and back.
     */
    private final JsonMapper jsonMapper = JsonMapper.builder()
            .addModule(new SimpleModule()
                    .addSerializer(ItemStack.class, new ItemStackSerializer())
                    .addDeserializer(ItemStack.class, new ItemStackDeserializer())
            )
            .build();

    /**
     * One connection is opened here and reused by every call of this backend; the calls are
     * synchronized, so two saves of one record do not interleave their child-row deletes and inserts.
     */
    public SqlBackend(CoreSqlConfig config) {
        try {
            this.connection = DriverManager.getConnection(
                    "jdbc:mysql://" + config.getHost() + ":" + config.getPort() + "/"
                            + config.getDatabase(),
                    config.getUser(), config.getPassword()
            );
        } catch (SQLException e) {
            // A failed connection is rethrown unchecked, so building the backend fails outright
            // instead of leaving a null connection for later calls.
            throw new RuntimeException("Failed to connect to MySQL database", e);
        }
    }

    private Connection getConnection() {
        return connection;
    }

    // =========================================================================
    // Public API (IDataBackend)
    // =========================================================================

    @Override
    public synchronized <T extends AbstractModuleData<R>, R> Map<R, T> loadAll(AbstractManager<T, R> manager) throws Exception {
        // Creates the root table and its whole child-table tree if absent, so a first load on an
        // empty database returns an empty map instead of failing; save and delete do not do this
        // and expect the tables to exist.
        ensureTableExists(manager);
        String rootTable = getTableName(manager);
        Map<R, T> result = new HashMap<>();

        try (Statement stmt = getConnection().createStatement();
             ResultSet rs = stmt.executeQuery("SELECT * FROM `" + rootTable + "`")) {
            while (rs.next()) {
                // A fresh default instance per row; regular fields that are missing from the row,
                // or null for primitives, keep the values this supplier set.
                T data = manager.getSupplierDefaultData().get();
                fillRegularFieldsFromResultSet(rs, data);
                // The root row's id becomes the parentId used to find this record's rows in each
                // child table.
                loadRelationalFields(data, manager.getChildClass(), data.getUniqueDataId(), rootTable);
                // Keys come from the primary key column, so each row yields a distinct map entry.
                result.put(data.getUniqueDataId(), data);
            }
        }

        return result;
    }

    @Override
    public synchronized <T extends AbstractModuleData<R>, R> void save(AbstractManager<T, R> manager, T data) throws Exception {
        String rootTable = getTableName(manager);
        List<Field> regularFields = getRegularFields(data.getClass());
        List<String> columns = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        // Defaults to the field name and is replaced below when a JsonProperty renames the id
        // field, because the upsert must leave the key column out of its update list.
        String idColumnName = "uniqueDataId";

        for (Field field : regularFields) {
            field.setAccessible(true);
            String colName = getColumnName(field);
            if ("uniqueDataId".equals(field.getName())) {
                idColumnName = colName;
            }
            columns.add("`" + colName + "`");
            // Values are collected in the same order as the column names, so placeholder i+1 binds
            // the value for column i.
            values.add(field.get(data));
        }

        String backtickId = "`" + idColumnName + "`";
        // Example: columns `uniqueDataId`, `name`, `coins` give `name` = VALUES(`name`), `coins` =
        // VALUES(`coins`); the key column is skipped because the existing row already holds it.
        List<String> updates = columns.stream()
                .filter(c -> !c.equals(backtickId))
                .map(c -> c + " = VALUES(" + c + ")")
                .collect(Collectors.toList());

        // A class whose only regular field is the id leaves no assignment, and MySQL needs at
        // least one after ON DUPLICATE KEY UPDATE, so a self-assignment keeps the statement valid
        // without changing anything.
        if (updates.isEmpty()) {
            updates.add(backtickId + " = " + backtickId);
        }

        // Inserts a new record or, when the primary key already exists, overwrites every other
        // column, all in one statement.
        String sql = "INSERT INTO `" + rootTable + "` (" + String.join(", ", columns) + ") "
                + "VALUES (" + String.join(", ", Collections.nCopies(columns.size(), "?")) + ") "
                + "ON DUPLICATE KEY UPDATE " + String.join(", ", updates);

        try (PreparedStatement stmt = getConnection().prepareStatement(sql)) {
            for (int i = 0; i < values.size(); i++) {
                setStatementValue(stmt, i + 1, values.get(i));
            }
            stmt.executeUpdate();
        }

        // The old child rows go with their own children first: re-inserted rows get new ids.
        deleteRelationalFields(data.getClass(), data.getUniqueDataId(), rootTable);
        // First-level child rows take the root id as parentId; nested list and map rows take their
        // own generated ids in turn.
        saveRelationalFields(data, data.getClass(), data.getUniqueDataId(), rootTable);
    }

    @Override
    public synchronized <T extends AbstractModuleData<R>, R> boolean delete(AbstractManager<T, R> manager, R id) throws Exception {
        String rootTable = getTableName(manager);
        // Child rows go first because they are found through this id; once the root row is gone
        // nothing would lead back to them.
        deleteRelationalFields(manager.getChildClass(), id, rootTable);
        String idColumnName = "uniqueDataId";
        // Finds the possibly renamed id column the same way save and ensureTableExists do, so the
        // WHERE clause hits the primary key.
        for (Field field : getRegularFields(manager.getChildClass())) {
            if ("uniqueDataId".equals(field.getName())) {
                idColumnName = getColumnName(field);
            }
        }
        try (PreparedStatement stmt = getConnection().prepareStatement("DELETE FROM `" + rootTable + "` WHERE `" + idColumnName + "` = ?")) {
            setStatementValue(stmt, 1, id);
            // True only when a root row with this id existed; an unknown id still runs the child
            // deletes and returns false.
            return stmt.executeUpdate() > 0;
        }
    }

    /**
     * Deletes the child rows of a parent in every child table, deepest first.
     */
    private void deleteRelationalFields(Class<?> dataClass, Object parentId, String parentTableName) throws Exception {
        // List and map tables carry their own generated ids, which their nested tables use as
        // parentId, so deleteChildTree visits each row before removing it.
        for (Field field : getRelationalListFields(dataClass)) {
            deleteChildTree(parentTableName + "_" + field.getName().toLowerCase(), getListElementType(field), parentId);
        }
        for (Field field : getRelationalMapFields(dataClass)) {
            deleteChildTree(parentTableName + "_" + field.getName().toLowerCase(), getMapKeyValueTypes(field)[1], parentId);
        }
        // Object tables have no id column and their nested tables reuse the same parentId, so the
        // recursion passes parentId unchanged and removes the nested rows before this table's row.
        for (Field field : getRelationalObjectFields(dataClass)) {
            String childTable = parentTableName + "_" + field.getName().toLowerCase();
            deleteRelationalFields(field.getType(), parentId, childTable);
            deleteChildren(childTable, parentId);
        }
    }

    private void deleteChildTree(String childTable, Class<?> elementType, Object parentId) throws Exception {
        // Ids are gathered into a list first, so the result set is closed before the recursive
        // deletes run further statements on the same connection.
        List<Long> childIds = new ArrayList<>();
        try (PreparedStatement stmt = getConnection().prepareStatement("SELECT `id` FROM `" + childTable + "` WHERE `parentId` = ?")) {
            setStatementValue(stmt, 1, parentId);
            try (ResultSet rs = stmt.executeQuery()) {
                while (rs.next()) {
                    childIds.add(rs.getLong(1));
                }
            }
        }
        for (long childId : childIds) {
            deleteRelationalFields(elementType, childId, childTable);
        }
        // The rows themselves go last, after the descendants whose parentId values point at their
        // ids.
        deleteChildren(childTable, parentId);
    }

    // =========================================================================
    // Schema management
    // =========================================================================

    private <T extends AbstractModuleData<R>, R> void ensureTableExists(AbstractManager<T, R> manager) throws SQLException {
        Class<T> dataClass = manager.getChildClass();
        // The id column's SQL type comes from the type argument given to AbstractModuleData, e.g.
        // UUID gives VARCHAR(36); the same type becomes the parentId type of the first level of
        // child tables.
        Class<?> idType = resolveIdType(dataClass);
        String rootTable = getTableName(manager);
        String idColumnName = "uniqueDataId";
        List<String> columnDefs = new ArrayList<>();

        for (Field field : getRegularFields(dataClass)) {
            String colName = getColumnName(field);
            if ("uniqueDataId".equals(field.getName())) {
                idColumnName = colName;
                // Only the id column is NOT NULL; other columns accept NULL, which readColumn maps
                // back to null.
                columnDefs.add("`" + colName + "` " + getSqlType(idType) + " NOT NULL");
            } else {
                columnDefs.add("`" + colName + "` " + getSqlType(field.getType()));
            }
        }

        // IF NOT EXISTS leaves an existing table as it is, so a field added to the class later
        // gets no column from here; on load that field then keeps its default, since the read
        // error for the missing column is skipped.
        String sql = "CREATE TABLE IF NOT EXISTS `" + rootTable + "` ("
                + String.join(", ", columnDefs)
                + ", PRIMARY KEY (`" + idColumnName + "`)"
                + ") ENGINE=InnoDB DEFAULT CHARSET=utf8mb4";

        try (Statement stmt = getConnection().createStatement()) {
            stmt.executeUpdate(sql);
        }

        ensureChildTables(dataClass, idType, rootTable);
    }

    /**
     * Creates one child table per relational field of parentClass, named parentTableName_fieldname
     * in lower case, e.g. playerdata with a list field homes gives playerdata_homes, and recurses
     * into each element, value or object class.
     */
    private void ensureChildTables(Class<?> parentClass, Class<?> parentIdType, String parentTableName) throws SQLException {
        for (Field field : getRelationalListFields(parentClass)) {
            String childTable = parentTableName + "_" + field.getName().toLowerCase();
            ensureListChildTable(childTable, getListElementType(field), parentIdType);
        }
        for (Field field : getRelationalMapFields(parentClass)) {
            String childTable = parentTableName + "_" + field.getName().toLowerCase();
            Class<?>[] kv = getMapKeyValueTypes(field);
            ensureMapChildTable(childTable, kv[0], kv[1], parentIdType);
        }
        for (Field field : getRelationalObjectFields(parentClass)) {
            String childTable = parentTableName + "_" + field.getName().toLowerCase();
            ensureObjectChildTable(childTable, field.getType(), parentIdType);
        }
    }

    /**
     * Rows are keyed by an auto-increment id and ordered within a parent by orderIndex; the
     * element's regular fields follow as columns in getAllFields order.
     */
    private void ensureListChildTable(String tableName, Class<?> elementClass, Class<?> parentIdType) throws SQLException {
        List<String> cols = new ArrayList<>();
        cols.add("`id` BIGINT AUTO_INCREMENT NOT NULL");
        cols.add("`parentId` " + getSqlType(parentIdType) + " NOT NULL");
        cols.add("`orderIndex` INT NOT NULL");
        getRegularFields(elementClass).forEach(f -> cols.add("`" + getColumnName(f) + "` " + getSqlType(f.getType())));
        executeCreateWithAutoId(tableName, cols);
        // Long.class because nested rows point at this table's generated id, not at the root id.
        ensureChildTables(elementClass, Long.class, tableName);
    }

    private void ensureMapChildTable(String tableName, Class<?> keyType, Class<?> valueClass, Class<?> parentIdType) throws SQLException {
        List<String> cols = new ArrayList<>();
        cols.add("`id` BIGINT AUTO_INCREMENT NOT NULL");
        cols.add("`parentId` " + getSqlType(parentIdType) + " NOT NULL");
        // mapKey holds the map's simple-typed key; it is not a unique column, and rows are keyed
        // by id like list rows.
        cols.add("`mapKey` " + getSqlType(keyType) + " NOT NULL");
        cols.add("`orderIndex` INT NOT NULL");
        getRegularFields(valueClass).forEach(f -> cols.add("`" + getColumnName(f) + "` " + getSqlType(f.getType())));
        executeCreateWithAutoId(tableName, cols);
        ensureChildTables(valueClass, Long.class, tableName);
    }

    /**
     * An object field has at most one row per parent, enforced by making parentId the primary key;
     * nested tables keep parentIdType because this table has no id of its own.
     */
    private void ensureObjectChildTable(String tableName, Class<?> objectClass, Class<?> parentIdType) throws SQLException {
        List<String> cols = new ArrayList<>();
        cols.add("`parentId` " + getSqlType(parentIdType) + " NOT NULL");
        getRegularFields(objectClass).forEach(f -> cols.add("`" + getColumnName(f) + "` " + getSqlType(f.getType())));
        String sql = "CREATE TABLE IF NOT EXISTS `" + tableName + "` ("
                + String.join(", ", cols)
                + ", PRIMARY KEY (`parentId`)"
                + ") ENGINE=InnoDB DEFAULT CHARSET=utf8mb4";
        try (Statement stmt = getConnection().createStatement()) {
            stmt.executeUpdate(sql);
        }
        ensureChildTables(objectClass, parentIdType, tableName);
    }

    /**
     * Shared by list and map tables; the parentId index serves the per-parent SELECT and DELETE
     * statements.
     */
    private void executeCreateWithAutoId(String tableName, List<String> columnDefs) throws SQLException {
        String sql = "CREATE TABLE IF NOT EXISTS `" + tableName + "` ("
                + String.join(", ", columnDefs)
                + ", PRIMARY KEY (`id`)"
                + ", INDEX idx_parentId (`parentId`)"
                + ") ENGINE=InnoDB DEFAULT CHARSET=utf8mb4";
        try (Statement stmt = getConnection().createStatement()) {
            stmt.executeUpdate(sql);
        }
    }

    // =========================================================================
    // Relational save
    // =========================================================================

    private void saveRelationalFields(Object data, Class<?> dataClass, Object parentId, String parentTableName) throws Exception {
        // Listes
        for (Field field : getRelationalListFields(dataClass)) {
            field.setAccessible(true);
            Class<?> elementType = getListElementType(field);
            String childTable = parentTableName + "_" + field.getName().toLowerCase();
            // A null or empty list still clears the old rows below, so saving an emptied list
            // removes its stored elements.
            List<?> list = (List<?>) field.get(data);
            // Removes this parent's rows in the table before inserting, so the table ends up
            // holding exactly the current elements.
            deleteChildren(childTable, parentId);
            if (list == null || list.isEmpty()) continue;

            List<Field> elementFields = getRegularFields(elementType);
            List<String> columns = new ArrayList<>(List.of("`parentId`", "`orderIndex`"));
            elementFields.forEach(f -> columns.add("`" + getColumnName(f) + "`"));
            // Built once per field and reused for each element, e.g. `parentId`, `orderIndex`, `x`
            // give INSERT INTO `t` (`parentId`, `orderIndex`, `x`) VALUES (?, ?, ?).
            String insertSql = buildInsert(childTable, columns);

            for (int i = 0; i < list.size(); i++) {
                Object element = list.get(i);
                // Copied into an effectively final local so the lambda can capture it.
                int orderIdx = i;
                // Placeholders 1 and 2 are parentId and orderIndex, so element field j binds at 3
                // + j, matching the column list above.
                long childId = insertChildRow(insertSql, stmt -> {
                    setStatementValue(stmt, 1, parentId);
                    setStatementValue(stmt, 2, orderIdx);
                    for (int j = 0; j < elementFields.size(); j++) {
                        Field elementField = elementFields.get(j);
                        elementField.setAccessible(true);
                        setStatementValue(stmt, 3 + j, elementField.get(element));
                    }
                });
                // The generated id becomes the parentId of this element's own nested rows.
                saveRelationalFields(element, elementType, childId, childTable);
            }
        }

        // Maps
        for (Field field : getRelationalMapFields(dataClass)) {
            field.setAccessible(true);
            Class<?>[] kv = getMapKeyValueTypes(field);
            Class<?> valueType = kv[1];
            String childTable = parentTableName + "_" + field.getName().toLowerCase();
            Map<?, ?> map = (Map<?, ?>) field.get(data);
            deleteChildren(childTable, parentId);
            if (map == null || map.isEmpty()) continue;

            List<Field> valueFields = getRegularFields(valueType);
            List<String> columns = new ArrayList<>(List.of("`parentId`", "`mapKey`", "`orderIndex`"));
            valueFields.forEach(f -> columns.add("`" + getColumnName(f) + "`"));
            String insertSql = buildInsert(childTable, columns);

            // Records the map's iteration order, e.g. entries a then b get 0 and 1, so loading
            // into a LinkedHashMap by orderIndex rebuilds that order.
            int orderIndex = 0;
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                Object mapKey = entry.getKey();
                Object value = entry.getValue();
                int idx = orderIndex++;
                long childId = insertChildRow(insertSql, stmt -> {
                    setStatementValue(stmt, 1, parentId);
                    setStatementValue(stmt, 2, mapKey);
                    setStatementValue(stmt, 3, idx);
                    for (int j = 0; j < valueFields.size(); j++) {
                        Field valueField = valueFields.get(j);
                        valueField.setAccessible(true);
                        // Key and orderIndex fill placeholders 2 and 3, so value field j binds at
                        // 4 + j.
                        setStatementValue(stmt, 4 + j, valueField.get(value));
                    }
                });
                saveRelationalFields(value, valueType, childId, childTable);
            }
        }

        // Objets
        for (Field field : getRelationalObjectFields(dataClass)) {
            field.setAccessible(true);
            String childTable = parentTableName + "_" + field.getName().toLowerCase();
            Object objectValue = field.get(data);
            deleteChildren(childTable, parentId);
            if (objectValue == null) continue;

            // Columns come from the runtime class of the stored object.
            List<Field> objectFields = getRegularFields(objectValue.getClass());
            List<String> columns = new ArrayList<>(List.of("`parentId`"));
            objectFields.forEach(f -> columns.add("`" + getColumnName(f) + "`"));

            try (PreparedStatement stmt = getConnection().prepareStatement(buildInsert(childTable, columns))) {
                setStatementValue(stmt, 1, parentId);
                for (int j = 0; j < objectFields.size(); j++) {
                    Field f = objectFields.get(j);
                    f.setAccessible(true);
                    setStatementValue(stmt, 2 + j, f.get(objectValue));
                }
                stmt.executeUpdate();
            }
            // The object row has no generated id, so its nested tables are written under the same
            // parentId.
            saveRelationalFields(objectValue, objectValue.getClass(), parentId, childTable);
        }
    }

    /**
     * Removes only the direct rows of one table for a parent; callers handle the deeper tables
     * themselves.
     */
    private void deleteChildren(String childTable, Object parentId) throws Exception {
        try (PreparedStatement stmt = getConnection().prepareStatement("DELETE FROM `" + childTable + "` WHERE `parentId` = ?")) {
            setStatementValue(stmt, 1, parentId);
            stmt.executeUpdate();
        }
    }

    private String buildInsert(String table, List<String> columns) {
        return "INSERT INTO `" + table + "` (" + String.join(", ", columns) + ") "
                + "VALUES (" + String.join(", ", Collections.nCopies(columns.size(), "?")) + ")";
    }

    /**
     * Returns the auto-increment id of the inserted row, or -1 when the driver returns no key; the
     * binder fills the placeholders before execution.
     */
    private long insertChildRow(String sql, StatementBinder binder) throws Exception {
        try (PreparedStatement stmt = getConnection().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
            binder.bind(stmt);
            stmt.executeUpdate();
            try (ResultSet keys = stmt.getGeneratedKeys()) {
                return keys.next() ? keys.getLong(1) : -1L;
            }
        }
    }

    // =========================================================================
    // Relational load
    // =========================================================================

    private void fillRegularFieldsFromResultSet(ResultSet rs, Object data) throws Exception {
        // Only AbstractModuleData instances resolve an id type; for child elements this stays
        // null, so any field of theirs named uniqueDataId is read by its declared type.
        Class<?> resolvedIdType = (data instanceof AbstractModuleData)
                ? resolveIdType(data.getClass()) : null;

        for (Field field : getRegularFields(data.getClass())) {
            field.setAccessible(true);
            String column = getColumnName(field);
            boolean isIdField = "uniqueDataId".equals(field.getName()) && resolvedIdType != null;
            // Jackson types keep generic arguments, e.g. List<String> stays parameterised, so JSON
            // columns deserialize into the right element types.
            JavaType javaType = isIdField
                    ? jsonMapper.getTypeFactory().constructType(resolvedIdType)
                    : jsonMapper.getTypeFactory().constructType(field.getGenericType());
            // A column missing from the row raises SQLException, which is swallowed, so that field
            // keeps its current value.
            try {
                Object value = readColumn(rs, column, javaType);
                // A SQL NULL for a primitive field is skipped, leaving the instance's default
                // instead of failing to set null.
                if (value == null && field.getType().isPrimitive()) continue;
                field.set(data, value);
            } catch (SQLException ignored) {
            }
        }
    }

    private void loadRelationalFields(Object data, Class<?> dataClass, Object parentId, String parentTableName) throws Exception {
        // Listes
        for (Field field : getRelationalListFields(dataClass)) {
            field.setAccessible(true);
            Class<?> elementType = getListElementType(field);
            String childTable = parentTableName + "_" + field.getName().toLowerCase();
            List<Object> elements = new ArrayList<>();

            // Rows come back sorted by orderIndex, so list positions match those that were saved.
            try (PreparedStatement stmt = getConnection().prepareStatement(
                    "SELECT * FROM `" + childTable + "` WHERE `parentId` = ? ORDER BY `orderIndex`")) {
                setStatementValue(stmt, 1, parentId);
                try (ResultSet rs = stmt.executeQuery()) {
                    while (rs.next()) {
                        // Element classes need a no-argument constructor; a new instance is
                        // created for each row.
                        Object element = elementType.getDeclaredConstructor().newInstance();
                        fillRegularFieldsFromResultSet(rs, element);
                        // The row's generated id is the parentId of this element's nested rows.
                        long childId = rs.getLong("id");
                        loadRelationalFields(element, elementType, childId, childTable);
                        elements.add(element);
                    }
                }
            }
            // The field is replaced even when no rows exist, leaving an empty list instead of
            // null.
            field.set(data, elements);
        }

        // Maps
        for (Field field : getRelationalMapFields(dataClass)) {
            field.setAccessible(true);
            Class<?>[] kv = getMapKeyValueTypes(field);
            Class<?> keyType = kv[0];
            Class<?> valueType = kv[1];
            String childTable = parentTableName + "_" + field.getName().toLowerCase();
            Map<Object, Object> map = new LinkedHashMap<>();

            try (PreparedStatement stmt = getConnection().prepareStatement(
                    "SELECT * FROM `" + childTable + "` WHERE `parentId` = ? ORDER BY `orderIndex`")) {
                setStatementValue(stmt, 1, parentId);
                try (ResultSet rs = stmt.executeQuery()) {
                    while (rs.next()) {
                        // The key is read separately because it lives in the mapKey column, not in
                        // a field of the value class.
                        Object key = readColumn(rs, "mapKey", jsonMapper.getTypeFactory().constructType(keyType));
                        Object value = valueType.getDeclaredConstructor().newInstance();
                        fillRegularFieldsFromResultSet(rs, value);
                        long childId = rs.getLong("id");
                        loadRelationalFields(value, valueType, childId, childTable);
                        map.put(key, value);
                    }
                }
            }
            // As with lists, an empty LinkedHashMap replaces the field when the parent has no
            // rows.
            field.set(data, map);
        }

        // Objets
        for (Field field : getRelationalObjectFields(dataClass)) {
            field.setAccessible(true);
            Class<?> fieldType = field.getType();
            String childTable = parentTableName + "_" + field.getName().toLowerCase();

            try (PreparedStatement stmt = getConnection().prepareStatement(
                    "SELECT * FROM `" + childTable + "` WHERE `parentId` = ?")) {
                setStatementValue(stmt, 1, parentId);
                try (ResultSet rs = stmt.executeQuery()) {
                    // Only the first row is used; the parentId primary key allows at most one.
                    if (rs.next()) {
                        Object object = fieldType.getDeclaredConstructor().newInstance();
                        fillRegularFieldsFromResultSet(rs, object);
                        // The nested tables of an object share its parent's id, as written by
                        // saveRelationalFields.
                        loadRelationalFields(object, fieldType, parentId, childTable);
                        field.set(data, object);
                    } else {
                        // No row means the object was null when saved, so the field is reset to
                        // null.
                        field.set(data, null);
                    }
                }
            }
        }
    }

    // =========================================================================
    // Field classification
    // =========================================================================

    private List<Field> getAllFields(Class<?> clazz) {
        // Collects instance fields from the class up through every superclass, subclass fields
        // first; this order sets column order in CREATE and INSERT statements, and both use this
        // same method so names and values line up. Static fields and those marked JsonIgnore or
        // ModelFieldIgnore are never stored.
        List<Field> fields = new ArrayList<>();
        while (clazz != null) {
            for (Field field : clazz.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                if (field.getAnnotation(JsonIgnore.class) != null) continue;
                if (field.getAnnotation(ModelFieldIgnore.class) != null) continue;
                fields.add(field);
            }
            clazz = clazz.getSuperclass();
        }
        return fields;
    }

    private List<Field> getRegularFields(Class<?> clazz) {
        // Regular fields map to columns of the object's own table; the other three kinds go to
        // child tables.
        return getAllFields(clazz).stream()
                .filter(f -> !isRelationalListField(f) && !isRelationalMapField(f) && !isRelationalObjectField(f))
                .collect(Collectors.toList());
    }

    private List<Field> getRelationalListFields(Class<?> clazz) {
        return getAllFields(clazz).stream().filter(this::isRelationalListField).collect(Collectors.toList());
    }

    private List<Field> getRelationalMapFields(Class<?> clazz) {
        return getAllFields(clazz).stream().filter(this::isRelationalMapField).collect(Collectors.toList());
    }

    private List<Field> getRelationalObjectFields(Class<?> clazz) {
        return getAllFields(clazz).stream().filter(this::isRelationalObjectField).collect(Collectors.toList());
    }

    private boolean isRelationalListField(Field field) {
        // Lists whose element type is a concrete non-simple class become child tables; lists of
        // simple types or nested collections, and lists with unresolvable generics, stay regular
        // and are stored as JSON.
        if (!List.class.isAssignableFrom(field.getType())) return false;
        Class<?> elementType = getListElementType(field);
        return elementType != null && !isSimpleType(elementType);
    }

    private boolean isRelationalMapField(Field field) {
        // Needs a simple key for the mapKey column and a non-simple value; any other map is stored
        // as JSON in one column.
        if (!Map.class.isAssignableFrom(field.getType())) return false;
        Class<?>[] kv = getMapKeyValueTypes(field);
        return kv != null && isSimpleType(kv[0]) && !isSimpleType(kv[1]);
    }

    private boolean isRelationalObjectField(Field field) {
        Class<?> type = field.getType();
        // Any other non-simple type except Object counts as a nested object with its own table;
        // Object is excluded so untyped fields stay JSON.
        return !isSimpleType(type)
                && !List.class.isAssignableFrom(type)
                && !Map.class.isAssignableFrom(type)
                && type != Object.class;
    }

    private boolean isSimpleType(Class<?> type) {
        // Simple types fit in one column; Collection and Map count as simple, so a List<List<Foo>>
        // field has a simple element type and is written as JSON instead of becoming a table.
        return type.isPrimitive()
                || type == String.class
                || type == UUID.class
                || type == Integer.class
                || type == Long.class
                || type == Boolean.class
                || type == Double.class
                || type == Float.class
                || type == Short.class
                || type == Byte.class
                || type == Character.class
                || type.isEnum()
                || type == org.bukkit.inventory.ItemStack.class
                || Collection.class.isAssignableFrom(type)
                || Map.class.isAssignableFrom(type);
    }

    private Class<?> getListElementType(Field field) {
        // Returns the single type argument only when it is a plain class; wildcards, type
        // variables and parameterised arguments such as List<String> give null.
        if (!List.class.isAssignableFrom(field.getType())) return null;
        Type generic = field.getGenericType();
        if (generic instanceof ParameterizedType pt) {
            Type[] args = pt.getActualTypeArguments();
            return (args.length == 1 && args[0] instanceof Class<?> c) ? c : null;
        }
        return null;
    }

    private Class<?>[] getMapKeyValueTypes(Field field) {
        if (!Map.class.isAssignableFrom(field.getType())) return null;
        Type generic = field.getGenericType();
        if (generic instanceof ParameterizedType pt) {
            Type[] args = pt.getActualTypeArguments();
            // Both arguments must be plain classes, e.g. Map<String, Home> yields {String, Home}
            // while Map<String, List<Home>> yields null.
            if (args.length == 2 && args[0] instanceof Class<?> k && args[1] instanceof Class<?> v) {
                return new Class<?>[]{k, v};
            }
        }
        return null;
    }

    // =========================================================================
    // Type utilities
    // =========================================================================

    private String getColumnName(Field field) {
        JsonProperty prop = field.getAnnotation(JsonProperty.class);
        // A JsonProperty with a non-empty value renames the column; table names still use the raw
        // field name.
        return prop != null && !prop.value().isEmpty() ? prop.value() : field.getName();
    }

    private String getTableName(AbstractManager<?, ?> manager) {
        // For example, a manager whose child class is PlayerData uses the table playerdata.
        return manager.getChildClass().getSimpleName().toLowerCase();
    }

    private Class<?> resolveIdType(Class<?> dataClass) {
        // Walks up the hierarchy to the class that extends AbstractModuleData directly and takes
        // its first type argument, e.g. PlayerData extends AbstractModuleData<UUID> gives UUID; a
        // type variable or no match falls back to String.
        for (Class<?> clazz = dataClass; clazz != null; clazz = clazz.getSuperclass()) {
            Type supertype = clazz.getGenericSuperclass();
            if (supertype instanceof ParameterizedType pt) {
                if (pt.getRawType() == AbstractModuleData.class) {
                    Type arg = pt.getActualTypeArguments()[0];
                    if (arg instanceof Class<?> c) return c;
                }
            }
        }
        return String.class;
    }

    private String getSqlType(Class<?> type) {
        // Types not listed here, including short, byte, char, ItemStack and collections, fall
        // through to TEXT and are written as JSON by setStatementValue.
        if (type == String.class) return "VARCHAR(255)";
        if (type == UUID.class) return "VARCHAR(36)";
        if (type == int.class || type == Integer.class) return "INT";
        if (type == long.class || type == Long.class) return "BIGINT";
        if (type == boolean.class || type == Boolean.class) return "TINYINT(1)";
        if (type == double.class || type == Double.class) return "DOUBLE";
        if (type == float.class || type == Float.class) return "FLOAT";
        // Enums are stored by constant name, matching name() in setStatementValue and Enum.valueOf
        // in readColumn.
        if (type.isEnum()) return "VARCHAR(100)";
        return "TEXT";
    }

    private Object readColumn(ResultSet rs, String column, JavaType javaType) throws Exception {
        Class<?> type = javaType.getRawClass();
        // Follows getSqlType's mapping; each numeric and boolean branch checks wasNull, so a SQL
        // NULL becomes null instead of 0 or false.
        if (type == String.class) return rs.getString(column);
        if (type == UUID.class) {
            String val = rs.getString(column);
            return val != null ? UUID.fromString(val) : null;
        }
        if (type == int.class || type == Integer.class) {
            int val = rs.getInt(column);
            return rs.wasNull() ? null : val;
        }
        if (type == long.class || type == Long.class) {
            long val = rs.getLong(column);
            return rs.wasNull() ? null : val;
        }
        if (type == boolean.class || type == Boolean.class) {
            boolean val = rs.getBoolean(column);
            return rs.wasNull() ? null : val;
        }
        if (type == double.class || type == Double.class) {
            double val = rs.getDouble(column);
            return rs.wasNull() ? null : val;
        }
        if (type == float.class || type == Float.class) {
            float val = rs.getFloat(column);
            return rs.wasNull() ? null : val;
        }
        if (type.isEnum()) {
            String val = rs.getString(column);
            // A stored name with no matching constant makes Enum.valueOf throw
            // IllegalArgumentException.
            return val != null ? Enum.valueOf((Class<Enum>) type, val) : null;
        }
        // Everything else was stored as JSON text and is parsed with the full generic type.
        String json = rs.getString(column);
        return json != null ? jsonMapper.readValue(json, javaType) : null;
    }

    /**
     * Dispatches on the runtime class, so one call binds ids, field values, orderIndex and map
     * keys alike; its branches match getSqlType and readColumn.
     */
    private void setStatementValue(PreparedStatement stmt, int index, Object value) throws Exception {
        if (value == null) {
            stmt.setNull(index, Types.NULL);
        } else if (value instanceof UUID) {
            stmt.setString(index, value.toString());
        } else if (value instanceof String) {
            stmt.setString(index, (String) value);
        } else if (value instanceof Integer) {
            stmt.setInt(index, (Integer) value);
        } else if (value instanceof Long) {
            stmt.setLong(index, (Long) value);
        } else if (value instanceof Boolean) {
            stmt.setBoolean(index, (Boolean) value);
        } else if (value instanceof Double) {
            stmt.setDouble(index, (Double) value);
        } else if (value instanceof Float) {
            stmt.setFloat(index, (Float) value);
        } else if (value.getClass().isEnum()) {
            stmt.setString(index, ((Enum<?>) value).name());
        } else {
            // Any other value, such as an ItemStack, a Short or a list, is bound as its JSON text.
            stmt.setString(index, jsonMapper.writeValueAsString(value));
        }
    }

    /**
     * Lets lambdas bind values through reflective field.get, whose checked exceptions a plain
     * Consumer could not throw.
     */
    @FunctionalInterface
    private interface StatementBinder {
        void bind(PreparedStatement stmt) throws Exception;
    }
}
