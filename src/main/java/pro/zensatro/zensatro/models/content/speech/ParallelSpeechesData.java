/*
 * Plain holder, not a Realm object, pairing one speech with a list of other speeches. It keeps the
 * list reference as passed.
 */
package pro.zensatro.zensatro.models.content.speech;

import java.util.List;

public class ParallelSpeechesData {

    private Speech speech;
    private List<Speech> parallelSpeeches;

    public ParallelSpeechesData(Speech speech, List<Speech> parallelSpeeches) {
        this.speech = speech;
        this.parallelSpeeches = parallelSpeeches;
    }

    public Speech getSpeech() {
        return speech;
    }

    public List<Speech> getParallelSpeeches() {
        return parallelSpeeches;
    }
}
