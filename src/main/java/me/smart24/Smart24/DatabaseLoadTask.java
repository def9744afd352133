/*
 * Fills the solutions database off the main thread. It first overwrites the app's database file
 * with a prebuilt copy from assets, and only if that fails it parses a text asset into rows. On
 * success it tells the activity, back on the main thread, that the database is loaded and solving
 * can be enabled.
 */
package me.smart24.Smart24;

import android.content.ContentValues;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.regex.Pattern;

final class DatabaseLoadTask extends AsyncTask<Void, Void, Boolean> {
    final SolverActivity activity;

    DatabaseLoadTask(SolverActivity solverActivity) {
        activity = solverActivity;
    }

    /**
     * Each line is split on runs of whitespace: the first token goes to the numbers column and the
     * second to the solutions column. One ContentValues is reused, and each put overwrites the
     * previous row's values before the insert.
     */
    private boolean loadSolutions(String filename) {
        SQLiteDatabase db = DatabaseHelper.getInstance(activity).getWritableDatabase();
        ContentValues values = new ContentValues();
        String table = DatabaseHelper.getSolutionTable();
        String numberColumn = DatabaseHelper.getNumbersColumn();
        String solutionColumn = DatabaseHelper.getSolutionsColumn();

        try {
            InputStream is = activity.getAssets().open(filename);
            BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            Pattern p = Pattern.compile("\\s+");
            try {
                String line;
                while ((line = br.readLine()) != null) {
                    String[] s = p.split(line);
                    values.put(numberColumn, s[0]);
                    values.put(solutionColumn, s[1]);
                    db.insert(table, null, values);
                }
            } finally {
                br.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        db.close();
        return true;
    }

    /**
     * Opening the writable database first makes the helper create the database file at its path.
     * Closing it before the copy avoids writing under an open connection.
     */
    private boolean copyDatabase(String databaseName) {
        DatabaseHelper helper = DatabaseHelper.getInstance(activity);
        SQLiteDatabase db = helper.getWritableDatabase();
        String destPath = null;
        AssetManager manager = activity.getAssets();
        InputStream is = null;
        OutputStream os = null;

        db.close();
        destPath = activity.getDatabasePath(databaseName).getAbsolutePath();

        try {
            is = manager.open(databaseName);
            os = new FileOutputStream(destPath);
            // Copies in 4096-byte chunks and writes only the count actually read. read returns -1
            // at end of stream.
            byte[] buffers = new byte[4096];
            int count = 0;
            while (true) {
                count = is.read(buffers);
                if (count == -1) {
                    break;
                }
                os.write(buffers, 0, count);
            }
            is.close();
            os.flush();
            os.close();
            return true;
        } catch (Exception e) {
            Log.e("TAG", e.getMessage());
            return false;
        }
    }


    @Override
    protected Boolean doInBackground(Void... voids) {
        // Short-circuit: loadSolutions runs only when the copy fails, and the result is false only
        // when both fail.
        if (!copyDatabase(DatabaseHelper.getDatabaseFileName()) && !loadSolutions("all24.txt")) {
            return false;
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (success) {
            activity.onDatabaseLoaded();
            activity.enableSolve();
        }
    }
}
