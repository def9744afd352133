// Writes DIR/all24.txt for the app's assets: a line for each set of four card values from 1 to 13
// that can make 24, its key (the values ascending, joined by commas) and the solution that
// Fraction.solve gives. Run at build time: java -cp target/classes tools/All24.java DIR
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import me.smart24.Smart24.Fraction;

public class All24 {
	public static void main(String[] args) throws IOException {
		Path dir = Files.createDirectories(Paths.get(args[0]));
		try (Writer out = Files.newBufferedWriter(dir.resolve("all24.txt"), StandardCharsets.UTF_8)) {
			for (int a = 1; a <= Fraction.KING; a++) {
				for (int b = a; b <= Fraction.KING; b++) {
					for (int c = b; c <= Fraction.KING; c++) {
						for (int d = c; d <= Fraction.KING; d++) {
							Fraction f = Fraction.solve(new Fraction[]{
									new Fraction(a), new Fraction(b), new Fraction(c), new Fraction(d)});
							if (f != null && f.equalsInt(24)) {
								out.write(a + "," + b + "," + c + "," + d + " " + f.getText() + "\n");
							}
						}
					}
				}
			}
		}
	}
}
