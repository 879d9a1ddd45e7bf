package bririvia.display;

import static org.junit.Assert.assertNull;

import org.junit.Test;

public class MirrorTest {

	@Test
	public void aMirrorLosesItsSourceAsTheTableRankUpSetsNoRow() throws Exception {
		Mirror mirror = new Mirror();
		mirror._set_source(new Sprite());
		// Table's rank-up hands null on when no row has the new rank
		mirror._set_source(null);
		assertNull(mirror._get_source());
	}
}
