package es.zalvifen.jdbc.mapper;

/**
 * Interface used to map insert objects for multiple records into a database
 * <p>
 * 
 */
public interface DbMultipleInsertMapper {
    /**
     * Method that fills the array of values needed for multiple insertion.
     * <p>
     * 
     * @return an Object[] which contains the values needed for insert a group of records
     */
    Object[] getValues();

    /**
     * @return the number of fields which are going to be inserted
     */
    int getFieldsToInsert();

    /**
     * @return the number of field groups that must be generated from the total values
     */
    int getValueGroups();
}
