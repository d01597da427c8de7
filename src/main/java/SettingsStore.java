/*
 * Keeps the user's settings in public fields and writes them to the record store "Boy" as three
 * records: the sound flag, the vibration flag, and a serialized block holding score, tipsOn and
 * hintsOn. saveSettings opens the store, uses the current record count to choose between adding
 * and overwriting, writes the three records in order, and closes the store.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class SettingsStore
{
    public int score;
    public boolean tipsOn;
    public boolean hintsOn;
    public boolean soundOff;
    public boolean vibrationOff;
    /**
     * Set by saveSettings from the record count and read by writeRecord to choose between
     * addRecord and setRecord.
     */
    private boolean firstRun;
    
    public SettingsStore(FitnessZone parentMIDlet) {
    }
    
    private byte[] serialize() {
        ByteArrayOutputStream byteArrayOutputStream = null;
        DataOutputStream dataOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            // Layout: a 4-byte big-endian int followed by one byte per boolean, 6 bytes in all.
            // soundOff and vibrationOff are stored in records 1 and 2 instead.
            dataOutputStream.writeInt(this.score);
            dataOutputStream.writeBoolean(this.tipsOn);
            dataOutputStream.writeBoolean(this.hintsOn);
            System.out.println("in comm to var main aaya ============ ");
            return byteArrayOutputStream.toByteArray();
        }
        catch (Exception ex) {
            System.out.println("compdb  " + ex);
        }
        finally {
            try {
                dataOutputStream.close();
            }
            catch (Exception ex2) {}
            try {
                byteArrayOutputStream.close();
            }
            catch (Exception ex3) {
                System.out.println("compdb  " + ex3);
            }
        }
        // Reached only if writing threw. saveSettings then passes null to writeRecord, where
        // data.length throws and the exception is caught.
        return null;
    }
    
    private void writeRecord(final RecordStore recordStore, final byte[] data, final int recordId) {
        try {
            if (this.firstRun) {
                // On a new store, addRecord hands out ids 1, 2 and 3 in call order, matching the
                // ids setRecord uses on later saves.
                recordStore.addRecord(data, 0, data.length);
            }
            else {
                recordStore.setRecord(recordId, data, 0, data.length);
            }
        }
        catch (RecordStoreNotFoundException ex) {
            System.out.println("Ex1 in insertData for id=" + recordId);
        }
        catch (Exception ex2) {
            System.out.println("Ex2 in insertData for id=" + recordId + " " + ex2);
        }
    }
    
    public final void saveSettings() {
        RecordStore recordStore;
        try {
            recordStore = RecordStore.openRecordStore("Boy", true);
            // With fewer than three records every record is appended; with three or more, records
            // 1 to 3 are overwritten in place.
            if (recordStore.getNumRecords() < 3) {
                this.firstRun = true;
            }
            else {
                this.firstRun = false;
            }
            // Stored inverted: 1 means sound is on (soundOff false) and 0 means it is off.
            byte[] soundRecord = new byte[1];
            if (!this.soundOff) {
                soundRecord[0] = 1;
            }
            else {
                soundRecord[0] = 0;
            }
            this.writeRecord(recordStore, soundRecord, 1);
            final byte[] vibrationRecord = new byte[1];
            if (!this.vibrationOff) {
                vibrationRecord[0] = 1;
            }
            else {
                vibrationRecord[0] = 0;
            }
            this.writeRecord(recordStore, vibrationRecord, 2);
            this.writeRecord(recordStore, this.serialize(), 3);
            recordStore.closeRecordStore();
        }
        catch (Exception ex) {}
    }
}
