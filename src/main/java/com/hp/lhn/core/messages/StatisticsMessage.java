/*
 * Decodes a statistics message into a Statistics model holding two tables: one of store/device
 * rows and one of store/volume rows. parse skips the first byte, then reads the header fields and
 * the device table's column descriptions, that table's rows, and the volume table's columns and
 * rows. Every step advances one shared byteIndex, so the steps must run in this order. Column type
 * codes become a per-row schema, and a TableRowBuilder decodes each row into a list of cells.
 * parse then turns each row into a typed statistics object by column position and prints a summary
 * to standard output.
 */
package com.hp.lhn.core.messages;

import com.hp.lhn.core.ByteConverter;
import com.hp.lhn.core.builder.AbstractBuilder;
import com.hp.lhn.core.model.Device;
import com.hp.lhn.core.model.ModelObject;
import com.hp.lhn.core.model.VolumeChain;

import java.util.ArrayList;
import java.util.List;

public class StatisticsMessage extends AbstractBuilder<StatisticsMessage.Statistics> {

    /**
     * The model object that the schemas and parse fill. It is registered in the constructor so
     * that parseSchema writes the header and column lists here.
     */
    protected Statistics statistics = new Statistics();

    /**
     * Header layout: sequence number, version, time, then the list of device table columns, which
     * TableColumnBuilder decodes.
     */
    PropertyMetaInfo[] schema = {
        new PropertyMetaInfo("sequenceNumber", Long.class),
        new PropertyMetaInfo("versionNumber", Integer.class),
        new PropertyMetaInfo("time", Long.class),
        new PropertyMetaInfo("storeDeviceStatTableColumns", TableColumnBuilder.class)
    };  // Statistics message
    
    /**
     * Read only after the device rows, because the volume column list follows them in the message.
     */
    PropertyMetaInfo[] schemaRemaining = {
        new PropertyMetaInfo("storeVolumeStatTableColumns", TableColumnBuilder.class)
    };  // Statistics message

    public StatisticsMessage(byte[] msgBytes) {
        // The builder is given offset 0 of the whole message, and parse then moves past the first
        // byte.
        super(msgBytes, 0);
        setModelObject(statistics);
    }

    @Override
    public void parse() throws Exception  {

        // first byte is indicator of whether there are schema
        byteIndex = 1;
        byteIndex = parseSchema(byteIndex, schema);
        
        // parse the device table rows
        if (statistics.getStoreDeviceStatTableColumns().size() > 0) {
            // Device rows are read only when the header listed at least one column. With no
            // columns, no row count is consumed, so the volume column list is read straight after
            // the header.
            List<TableRow> storeDeviceStatTableRows = parseTableRowInfo(statistics.getStoreDeviceStatTableColumns());
            statistics.setStoreDeviceStatTableRows(storeDeviceStatTableRows);
            
            for (TableRow storeDeviceStatisticsRow : storeDeviceStatTableRows) {
            	// Columns 0 to 4 are read by fixed position. getCellDataAsLong casts to Long, so
            	// these columns must have type code 4, and a row with fewer than five cells throws
            	// IllegalArgumentException.
            	long storeId = storeDeviceStatisticsRow.getCellDataAsLong(0);
                long deviceId = storeDeviceStatisticsRow.getCellDataAsLong(1);
                long len = storeDeviceStatisticsRow.getCellDataAsLong(2);
                long pagesTotal = storeDeviceStatisticsRow.getCellDataAsLong(3);
                long pagesUsed = storeDeviceStatisticsRow.getCellDataAsLong(4);
                
                // Defaults kept for rows with 11 or fewer cells: tier -1, one auto-tiering
                // operation and no migrations.
                long tierNum = -1;
                long autoTieringOps = 1;
                long autoTieringMigrations = 0;
                
                // The outer class can read the private cells list of its nested TableRow. A row
                // with more than 11 cells must have at least 14, because cells 12 and 13 are read
                // as well; a 12-cell row throws from getCellData.
                if (storeDeviceStatisticsRow.cells.size() > 11) {
                	tierNum = storeDeviceStatisticsRow.getCellDataAsLong(11);
                	autoTieringOps =  storeDeviceStatisticsRow.getCellDataAsLong(12);
                	autoTieringMigrations = storeDeviceStatisticsRow.getCellDataAsLong(13);
                }
                
                Device.StoreDeviceStatistics storeDeviceStatistics = new Device.StoreDeviceStatistics();
                storeDeviceStatistics.setStoreId(storeId);
                storeDeviceStatistics.setDeviceId(deviceId);
                storeDeviceStatistics.setLen(len);
                storeDeviceStatistics.setPagesTotal(pagesTotal);
                storeDeviceStatistics.setPagesUsed(pagesUsed);
                storeDeviceStatistics.setTierNum(tierNum);
                storeDeviceStatistics.setAutoTieringOps(autoTieringOps);
                storeDeviceStatistics.setAutoTieringMigrations(autoTieringMigrations);
                
                statistics.addStoreDeviceStatistics(storeDeviceStatistics);
            }
        }
        // Continues from wherever the device rows ended, so the device table must be fully read
        // first.
        byteIndex = parseSchema(byteIndex, schemaRemaining);
        if (statistics.getStoreVolumeStatTableColumns().size() > 0) {
            // Same guard as for the device table: rows are read only when volume columns were
            // listed.
            List<TableRow> storeVolumeStatTableRows = parseTableRowInfo(statistics.getStoreVolumeStatTableColumns());
            statistics.setStoreVolumeStatTableRows(storeVolumeStatTableRows);
            
        	for (TableRow storeVolumeStatisticsRow : storeVolumeStatTableRows) {
        		long storeId = storeVolumeStatisticsRow.getCellDataAsLong(0);
                long volumeId = storeVolumeStatisticsRow.getCellDataAsLong(1);
                long totalPages = storeVolumeStatisticsRow.getCellDataAsLong(2);
                long pagesToResync = storeVolumeStatisticsRow.getCellDataAsLong(3);
                // Cell 4 is a byte flag, and any nonzero value counts as valid.
                boolean validResyncData = storeVolumeStatisticsRow.getCellDataAsByte(4) != 0;

                // Defaults kept when the row has no tier count cell (five cells or fewer): no
                // tiers, a null tier array and zero non-physical pages.
                long numTiers = 0;
                VolumeChain.StoreVolumeStatisticsTierInfo[] storeVolumeStatisticsTierInfos = null;
                long totalNonPhysPages = 0;
                
                // per-tier columns (pages, reads, writes, migrations) follow the tier count
                int startColumn = 6;
                if (storeVolumeStatisticsRow.cells.size() > 5) {
                	numTiers = storeVolumeStatisticsRow.getCellDataAsLong(5);
                	// Each tier takes four cells from column 6 onward, so the count may be at most
                	// the spare cells divided by four, rounded down. For example, a 15-cell row
                	// allows (15 - 6) / 4 = 2 tiers, and a count of 3 or a negative count throws.
                	if (numTiers < 0 || numTiers > (storeVolumeStatisticsRow.cells.size() - startColumn) / 4) {
                		throw new IllegalArgumentException("Invalid number of tiers: " + numTiers +
                				". number of columns for this row: " + storeVolumeStatisticsRow.cells.size());
                	}
                	// The bound check above keeps numTiers within the cell count, so the int cast
                	// keeps its value.
                	storeVolumeStatisticsTierInfos = new VolumeChain.StoreVolumeStatisticsTierInfo[(int) numTiers];
                	
                	// Tiers fill the array from the last index down. With two tiers, cells 6 to 9
                	// land in index 1 and cells 10 to 13 in index 0, and startColumn advances by
                	// four per tier.
                	for (int i = ((int) numTiers) - 1; i >= 0; i--) {
                		long pages = storeVolumeStatisticsRow.getCellDataAsLong(startColumn++);
                		long reads = storeVolumeStatisticsRow.getCellDataAsLong(startColumn++);
                		long writes = storeVolumeStatisticsRow.getCellDataAsLong(startColumn++);
                		long migrations = storeVolumeStatisticsRow.getCellDataAsLong(startColumn++);
                		
                		VolumeChain.StoreVolumeStatisticsTierInfo storeVolumeStatisticsTierInfo = new VolumeChain.StoreVolumeStatisticsTierInfo();
                		storeVolumeStatisticsTierInfo.setPages(pages);
                		storeVolumeStatisticsTierInfo.setReads(reads);
                		storeVolumeStatisticsTierInfo.setWrites(writes);
                		storeVolumeStatisticsTierInfo.setMigrations(migrations);
                		
                		storeVolumeStatisticsTierInfos[i] = storeVolumeStatisticsTierInfo;
                	}
                
                    // After the loop, startColumn is 6 + 4 * numTiers. One optional cell at that
                    // position holds the non-physical page total: for two tiers it is cell 14,
                    // read only if the row has at least 15 cells.
                    if (storeVolumeStatisticsRow.cells.size() > startColumn) {
                    	totalNonPhysPages = storeVolumeStatisticsRow.getCellDataAsLong(startColumn);
                    }
                }
                
                VolumeChain.StoreVolumeStatistics storeVolumeStatistics = new VolumeChain.StoreVolumeStatistics();
                storeVolumeStatistics.setStoreId(storeId);
                storeVolumeStatistics.setVolumeId(volumeId);
                storeVolumeStatistics.setTotalPages(totalPages);
                storeVolumeStatistics.setPagesToResync(pagesToResync);
                storeVolumeStatistics.setValidResyncData(validResyncData);
                storeVolumeStatistics.setNumTiers(numTiers);
                storeVolumeStatistics.setStoreVolumeStatisticsTierInfos(storeVolumeStatisticsTierInfos);
                storeVolumeStatistics.setTotalNonPhysPages(totalNonPhysPages);
                
                statistics.addStoreVolumeStatistics(storeVolumeStatistics);
            }
        }
        
        // Diagnostic output to standard output. It runs on every parse and reads back the raw rows
        // just stored.
        System.out.println("just parsed message: seq = " + statistics.sequenceNumber + " vers = " + 
                statistics.versionNumber + " time = " + statistics.time);
        
        System.out.println("\n");
        
        // If no device columns were listed, this is still the initial empty list, so the loop
        // prints nothing.
        List<TableRow> storeDeviceStatTableRows = statistics.getStoreDeviceStatTableRows();
        for (int i = 0; i < storeDeviceStatTableRows.size(); i++) {
            TableRow tblRow = storeDeviceStatTableRows.get(i);
            // Cells print through their own toString, so this works for columns of any type.
            System.out.println("Store ID for table row " + i + " = " + tblRow.getCellData(0));
            System.out.println("Device ID for table row " + i + " = " + tblRow.getCellData(1));
            System.out.println("Len for table row " + i + " = " + tblRow.getCellData(2));
            System.out.println("Pages Total for table row " + i + " = " + tblRow.getCellData(3));
            System.out.println("Pages Used for table row " + i + " = " + tblRow.getCellData(4));
        }
        System.out.println("\n\n");
        List<TableRow> storeVolumeStatTableRows = statistics.getStoreVolumeStatTableRows();
        for (int i = 0; i < storeVolumeStatTableRows.size(); i++) {
        	TableRow tblRow = storeVolumeStatTableRows.get(i);
            // Only the first five cells of each volume row are printed; tier cells are not shown.
            System.out.println("Store ID for table row " + i + " = " + tblRow.getCellData(0));
            System.out.println("Volume ID for table row " + i + " = " + tblRow.getCellData(1));
            System.out.println("Pages Total for table row " + i + " = " + tblRow.getCellData(2));
            System.out.println("Pages To Resync for table row " + i + " = " + tblRow.getCellData(3));
            System.out.println("Valid Resync Data for table row " + i + " = " + tblRow.getCellData(4));
        }
        System.out.println("\n");
    }


    /**
     * Builds a row schema with one entry per column, mapping the column type code to a Java class.
     * 
     * @param tableColumn columns describing the table
     * @return schema used to parse a single table row
     */
    private PropertyMetaInfo[] getTableRowSchema(List<TableColumn> tableColumn) {

        // Builds one entry per column, in column order, so cell i of a row always comes from
        // column i.
        List<PropertyMetaInfo> tmpSchema = new ArrayList<PropertyMetaInfo>();
        for (TableColumn col : tableColumn) {

            Class<?> clazz = null;
            // Type codes 0 to 4 map to String, Byte, Short, Integer and Long. The TableRow
            // accessors cast only to Long and Byte.
            switch (col.type) {

            case 0:
                clazz = String.class;    
                break;

            case 1:
                clazz = Byte.class;    
                break;                

            case 2:
                clazz = Short.class;    
                break;                
        
            case 3:
                clazz = Integer.class;    
                break;                

            case 4:
                clazz = Long.class;    
                break;                
        
            default:
                // With assertions disabled, an unknown code does not stop parsing: clazz stays
                // null and the entry is still added.
                assert false : "Unsupported column type = " + col.type;
                break;
            }

            // Every entry shares this one name, so the cells are appended in schema order and each
            // cell's position matches its column.
            PropertyMetaInfo schemaEntry = new PropertyMetaInfo("data", clazz);  // each cell is added through TableRow.setData

            tmpSchema.add(schemaEntry);
        }

        return tmpSchema.toArray(new PropertyMetaInfo[0]);

    }

    /**
     * Reads the row count at the current index and parses that many table rows using the given columns.
     * 
     * @param tableColumn columns describing the table
     * 
     * @return the parsed rows
     * 
     * @throws Exception if a row cannot be parsed
     */
    private List<TableRow> parseTableRowInfo(List<TableColumn> tableColumn) throws Exception {
        
        // One schema is built per table and reused for every row.
        PropertyMetaInfo[] rowSchema = getTableRowSchema(tableColumn);
        
        // numInstances will be an int indicating how many TableRow elements to parse
        byte[] numInstancesAsBytes = new byte[4];
        // Copies the four bytes of the row count at byteIndex, and the next lines step past them
        // before the first row.
        System.arraycopy(msgBytes, byteIndex, numInstancesAsBytes, 0, 4);
        int numInstances = ByteConverter.convertBytesToInt(numInstancesAsBytes);
        byteIndex += 4;
        
        List<TableRow> instances = new ArrayList<TableRow>();
        // A count of zero or less reads no rows and returns an empty list, leaving byteIndex just
        // past the count.
        for (int i = 0; i < numInstances; i++) {
            // Each row builder starts at the current index. Reading back getNextByteIndex
            // afterwards makes the next row start where this one ended.
            TableRowBuilder builder = new TableRowBuilder(msgBytes, byteIndex, rowSchema);
            try {
            	builder.parse();
            } catch (Exception x) {
            	// The trace is printed and the same exception rethrown, so the caller's parse
            	// still fails, and byteIndex is left at the start of the failing row.
            	x.printStackTrace();
            	throw x;
            }
            TableRow tblRow = builder.getModelObject();
            instances.add(tblRow);
            byteIndex = builder.getNextByteIndex();
        }
        return instances;
    }
    
    /*
     * Statistics model object
     */
    public static class Statistics extends ModelObject {
        
        /**
         * Filled from the header schema entries of the same names.
         */
        private long sequenceNumber;
        private int versionNumber;
        private long time;
        
        /**
         * The column and row lists start empty, so the size checks and print loops in parse have a
         * list to work on even if nothing is assigned.
         */
        private List<TableColumn> storeDeviceStatTableColumns = new ArrayList<TableColumn>();
        private List<TableRow> storeDeviceStatTableRows = new ArrayList<TableRow>();
        
        private List<TableColumn> storeVolumeStatTableColumns = new ArrayList<TableColumn>();
        private List<TableRow> storeVolumeStatTableRows = new ArrayList<TableRow>();

		/**
		 * Holds one entry per parsed volume row, built in parse. storeDeviceStatistics likewise
		 * holds one per device row.
		 */
		private List<VolumeChain.StoreVolumeStatistics> storeVolumeStatistics = new ArrayList<VolumeChain.StoreVolumeStatistics>();
        private List<Device.StoreDeviceStatistics> storeDeviceStatistics = new ArrayList<Device.StoreDeviceStatistics>();

        public Statistics() {
            
        }

        public long getSequenceNumber() {
            return sequenceNumber;
        }

        public void setSequenceNumber(long sequenceNumber) {
            this.sequenceNumber = sequenceNumber;
        }

        public int getVersionNumber() {
            return versionNumber;
        }

        public void setVersionNumber(int versionNumber) {
            this.versionNumber = versionNumber;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
        
        public List<TableColumn> getStoreDeviceStatTableColumns() {
            return storeDeviceStatTableColumns;
        }

        public void setStoreDeviceStatTableColumns(List<TableColumn> tableInfo) {
            this.storeDeviceStatTableColumns = tableInfo;
        }

        public List<TableRow> getStoreDeviceStatTableRows() {
            return storeDeviceStatTableRows;
        }

        public void setStoreDeviceStatTableRows(List<TableRow> tableRows) {
            this.storeDeviceStatTableRows = tableRows;
        }

		public List<TableColumn> getStoreVolumeStatTableColumns() {
			return storeVolumeStatTableColumns;
		}

		public void setStoreVolumeStatTableColumns(
				List<TableColumn> storeVolumeStatTableColumns) {
			this.storeVolumeStatTableColumns = storeVolumeStatTableColumns;
		}

		public List<TableRow> getStoreVolumeStatTableRows() {
			return storeVolumeStatTableRows;
		}

		public void setStoreVolumeStatTableRows(
				List<TableRow> storeVolumeStatTableRows) {
			this.storeVolumeStatTableRows = storeVolumeStatTableRows;
		}

		public List<VolumeChain.StoreVolumeStatistics> getStoreVolumeStatistics() {
			return storeVolumeStatistics;
		}

		public void setStoreVolumeStatistics(
				List<VolumeChain.StoreVolumeStatistics> storeVolumeStatistics) {
			this.storeVolumeStatistics = storeVolumeStatistics;
		}
		
		public void addStoreVolumeStatistics(
				VolumeChain.StoreVolumeStatistics storeVolumeStatistics) {
			this.storeVolumeStatistics.add(storeVolumeStatistics);
		}

		public List<Device.StoreDeviceStatistics> getStoreDeviceStatistics() {
			return storeDeviceStatistics;
		}

		public void setStoreDeviceStatistics(
				List<Device.StoreDeviceStatistics> storeDeviceStatistics) {
			this.storeDeviceStatistics = storeDeviceStatistics;
		}
		
		public void addStoreDeviceStatistics(
				Device.StoreDeviceStatistics storeDeviceStatistics) {
			this.storeDeviceStatistics.add(storeDeviceStatistics);
		}

    }
    
    public static class TableColumnBuilder extends AbstractBuilder<TableColumn> {
        
        protected TableColumn column = new TableColumn();

        /**
         * A column is its name followed by a type byte. The type is the code that
         * getTableRowSchema maps to a Java class.
         */
        PropertyMetaInfo[] schema = {
                new PropertyMetaInfo("name", String.class),
                new PropertyMetaInfo("type", Byte.class)
        };  // Statistics message
        
        public TableColumnBuilder(byte[] msgBytes, int byteIndex) {
            super(msgBytes, byteIndex);
            setModelObject(column);
        }

        @Override
        public void parse() throws Exception  {
            byteIndex = super.parseSchema(byteIndex, schema);
            // Prints each decoded column to standard output as it is read.
            System.out.println("create a table column, name = " + column.name + " type = " + column.type);
        }
    }
    
    /*
     * Describes one column of a statistics table
     */
    public static class TableColumn extends ModelObject {
        private String name;
        /**
         * Column type code, read as a byte; getTableRowSchema lists the codes it accepts.
         */
        private byte type;

        @Override
        public String getName() {
            return name;
        }

        @Override
        public void setName(String name) {
            this.name = name;
        }

        public byte getType() {
            return type;
        }

        public void setType(byte type) {
            this.type = type;
        }
        
        
    }
    
    /**
     * Not static: each instance belongs to an enclosing StatisticsMessage, which parseTableRowInfo
     * supplies implicitly. It has no fixed schema; the row schema passed in decides how many cells
     * are read and of what types.
     */
    public class TableRowBuilder extends AbstractBuilder<TableRow> {
        
        protected TableRow row = new TableRow();

        PropertyMetaInfo[] schema = null;
        
        public TableRowBuilder(byte[] msgBytes, int byteIndex, PropertyMetaInfo[] rowSchema) {
            super(msgBytes, byteIndex);
            this.schema = rowSchema;
            setModelObject(row);
        }

        @Override
        public void parse() throws Exception  {
            byteIndex = super.parseSchema(byteIndex, schema);
        }
    }
    
    public static class TableRow extends ModelObject {
        /**
         * Cells in the order they were parsed, one per column.
         */
        private List<Object> cells = new ArrayList<Object>();

        /**
         * Called once per schema entry while a row is parsed. Each call appends, so calling it
         * after parsing adds an extra cell.
         */
        public void setData(Object data) {
            this.cells.add(data);
        }
        
        public Object getCellData(int column) {
        	// An out-of-range column throws IllegalArgumentException that reports the row's cell
        	// count, rather than the list's own index exception.
        	if (column < 0 || column >= cells.size()) {
                throw new IllegalArgumentException("Invalid column number: " +
                        column + ". number of columns for this row: " + cells.size());
        	}
        	return cells.get(column);
        }
        
        public long getCellDataAsLong(int column) {
        	// Casts the stored object. A cell from a type 3 column holds an Integer, so it throws
        	// ClassCastException here.
        	return (Long) getCellData(column);
        }
        
        public byte getCellDataAsByte(int column) {
            // Only cells from type 1 columns hold a Byte; a cell of any other type fails the cast.
            return (Byte) getCellData(column);
        }
    }
    
}
