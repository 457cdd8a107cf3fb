# Stand-in for the app's video server, which can't be had here. GET /videos?id=N answers
# {"itemDetails": [...]}: the videos of stubs/videos.json whose id is above N.
# Listens on localhost, port $PORT (default 8089, the port rest.ApiClient.BASE_URL names).
import json
import os
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlparse

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'videos.json')) as f:
    VIDEOS = json.load(f)


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        try:
            after = int(parse_qs(url.query).get('id', ['0'])[0])
        except ValueError:
            return self.send_error(400)
        if url.path != '/videos':
            return self.send_error(404)
        body = json.dumps({'itemDetails': [v for v in VIDEOS if int(v['id']) > after]}).encode()
        self.send_response(200)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


HTTPServer(('localhost', int(os.environ.get('PORT', '8089'))), Handler).serve_forever()
